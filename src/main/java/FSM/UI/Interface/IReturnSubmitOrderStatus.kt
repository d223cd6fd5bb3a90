/*
 * Callback delivering a SubmitOrderStatusModel on success, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.SubmitOrderStatusModel

interface IReturnSubmitOrderStatus {
    fun OnSuccess(obj: SubmitOrderStatusModel)
    fun OnFailed(err: String?)
}
