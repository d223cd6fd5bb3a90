/*
 * Callback delivering the PmoneyOTPModel response, or a nullable error message on failure.
 */
package FSM.UI.Interface

import FSM.Data.Model.PmoneyOTPModel

interface IReturnOTPResponse {
    fun OnSuccess(otp_res: PmoneyOTPModel)
    fun OnFailed(err: String?)
}
