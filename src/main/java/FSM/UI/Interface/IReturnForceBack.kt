/*
 * Single no-argument callback signalling the receiver to go back.
 */
package FSM.UI.Interface

interface IReturnForceBack {
    fun OnForceBack()
}
