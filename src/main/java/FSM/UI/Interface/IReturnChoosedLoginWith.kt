/*
 * Callback choosing authentication-code or QR-scanner login, or reporting a failure.
 */
package FSM.UI.Interface

interface IReturnChoosedLoginWith {
    fun OnAuthenCode()
    fun OnQRScanner()
    fun OnFailed(err: String?)
}
