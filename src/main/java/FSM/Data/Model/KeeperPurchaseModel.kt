package FSM.Data.Model

import FSM.CoreManagement.Resource.AppContext

/**
 * Only FundCode is required; numbers default to zero, tabStatus to AppContext.ARG_PRICE_TAB.
 */
data class KeeperPurchaseModel(
    var FundCode : String,
    var price : Double = 0.0,
    var sUnit: Double = 0.0,
    var sPrice: Double = 0.0,
    var tabStatus : Char = AppContext.ARG_PRICE_TAB,
    var createTimeStamp : Long = 0
)
