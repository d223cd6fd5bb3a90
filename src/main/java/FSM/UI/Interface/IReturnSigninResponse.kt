/*
 * Sign-in callback whose success handler is declared to throw MalformedURLException; its failure
 * message is nullable.
 */
package FSM.UI.Interface

import FSM.Data.Model.SigninResultModel

import java.net.MalformedURLException

interface IReturnSigninResponse {
    @Throws(MalformedURLException::class)
    fun OnSuccess(signinResult:SigninResultModel)
    fun OnFailed(err: String?)
}
