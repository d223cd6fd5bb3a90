/*
 * Callback delivering BasketSubmitInfo on success, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.BasketSubmitInfo

interface IReturnBasketSubmitInfo {
    fun OnSuccess(obj: BasketSubmitInfo)
    fun OnFailed(err: String?)
}
