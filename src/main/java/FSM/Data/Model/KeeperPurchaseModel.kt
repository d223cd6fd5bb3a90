package FSM.Data.Model

import FSM.CoreManagement.Resource.AppContext

/**
 * Only fundCode is required; numbers default to zero, tabStatus to AppContext.ARG_PRICE_TAB.
 */
data class KeeperPurchaseModel(
    var fundCode : String,
    var price : Double = 0.0,
    var sUnit: Double = 0.0,
    var sPrice: Double = 0.0,
    var tabStatus : Char = AppContext.ARG_PRICE_TAB,
    var createTimeStamp : Long = 0
)
