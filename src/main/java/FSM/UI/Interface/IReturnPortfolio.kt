/*
 * Callback delivering one PortfolioItem on success, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.PortfolioItem

interface IReturnPortfolio {
    fun OnSuccessResponse(obj: PortfolioItem)
    fun OnFailed(err: String?)
}
