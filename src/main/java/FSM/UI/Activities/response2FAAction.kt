/*
 * Declares three callbacks: two success variants and a failure carrying a message.
 */
package FSM.UI.Activities

interface response2FAAction {
    fun onSuccessAction()
    fun onLoginPcSuccess()
    fun onFailedAction(err: String)
}
