/*
 * Adapts the fragment's OnclickSubmitNav into a (String) -> Unit callback, passing the string
 * through unchanged.
 */
package FSM.UI.Fragments

internal class OnclickSubmitNavReference(private val fragment: FundPurchaseFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.OnclickSubmitNav(p1)
    }

}
