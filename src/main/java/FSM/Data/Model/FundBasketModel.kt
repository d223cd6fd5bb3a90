/*
 * Holds one fund in a basket with editable price, date and unit fields; txType starts at -1.
 */
package FSM.Data.Model

import FSM.CoreManagement.Resource.AppContext
import java.util.Date

data class FundBasketModel(
        var fundObj:FundModel
        ,var price:Double = 0.0,var estInvDate:Date? = null,var sUnit:Double = 0.0,var sPrice:Double = 0.0
        ,var tabStatus:Char = AppContext.ARG_PRICE_TAB
        ,var deleteMode:Boolean = false
        ,var txType:Int = -1
        )
