/*
 * Callback delivering a SimpleActionResult on success, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.SimpleActionResult

interface IReturnSimpleAction {
    fun OnSuccess(obj: SimpleActionResult)
    fun OnFailed(err: String?)
}
