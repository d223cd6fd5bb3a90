/*
 * Callback delivering a possibly null OrderStatus list, or a nullable error.
 */
package FSM.UI.Interface

import FSM.Data.Model.OrderStatus

interface IReturnOrderStatus {
    fun OnSuccess(obj: ArrayList<OrderStatus>?)
    fun OnFailed(err: String?)
}
