/*
 * Callback delivering one possibly null PreSubmitOrderInfo, or a nullable error.
 */
package FSM.UI.Interface

import FSM.Data.Model.PreSubmitOrderInfo

interface IReturnPreSubmitOrderInfo {
    fun OnSuccess(obj: PreSubmitOrderInfo?)
    fun Onfailed(err: String?)
}
