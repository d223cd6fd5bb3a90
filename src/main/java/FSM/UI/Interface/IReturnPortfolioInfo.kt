/*
 * Callback delivering a list whose MutablePortfolioItem elements may be null; its errors are
 * non-null.
 */
package FSM.UI.Interface

import FSM.Data.Model.MutablePortfolioItem

interface IReturnPortfolioInfo {
    fun OnSuccess(obj: ArrayList<MutablePortfolioItem?>)
    fun Onfailed(err: String)
}
