/*
 * Callback delivering a SubmitStatusModel on success, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.SubmitStatusModel

interface IReturnSubmitStatus {
    fun OnSuccess(obj: SubmitStatusModel)
    fun OnFailed(err: String?)
}
