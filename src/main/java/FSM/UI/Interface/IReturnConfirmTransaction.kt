/*
 * Callback delivering the SubmitOTP result of a confirmation, or a nullable error.
 */
package FSM.UI.Interface

import FSM.Data.Model.SubmitOTP

interface IReturnConfirmTransaction {
    fun OnSuccess(submit_res: SubmitOTP)
    fun OnFailed(err: String?)
}
