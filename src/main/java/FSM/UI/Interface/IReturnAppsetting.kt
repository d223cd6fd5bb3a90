/*
 * Callback signalling app-setting success without data, or a nullable error message.
 */
package FSM.UI.Interface

interface IReturnAppsetting {
    fun OngetAppsettingSuccess()
    fun OnFailed(err: String?)
}
