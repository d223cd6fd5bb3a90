/*
 * Callback signalling success without data, or failure with a nullable message.
 */
package FSM.UI.Interface

interface IReturnGetATSInfo {
    fun OnSuccess()
    fun OnFailed(err: String?)
}
