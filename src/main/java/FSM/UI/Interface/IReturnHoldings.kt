/*
 * Callback delivering a possibly null holdings list, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.PortfolioItemHoldingInfo

interface IReturnHoldings {
    fun OnSuccess(holding_list: ArrayList<PortfolioItemHoldingInfo>?)
    fun OnFailed(err: String?)
}
