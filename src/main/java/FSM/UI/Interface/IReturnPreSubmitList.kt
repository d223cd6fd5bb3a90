/*
 * Callback delivering a possibly null PreSubmitOrderInfo list, or a nullable error.
 */
package FSM.UI.Interface

import FSM.Data.Model.PreSubmitOrderInfo

interface IReturnPreSubmitList {
    fun OnSuccess(obj: ArrayList<PreSubmitOrderInfo>?)
    fun OnFailed(err: String?)
}
