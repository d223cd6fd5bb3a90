/*
 * Lets each payment option supply its own display text as a String.
 */
package FSM.UI.Interface

interface IPaymentOption {
    fun getDisplayText() : String
}
