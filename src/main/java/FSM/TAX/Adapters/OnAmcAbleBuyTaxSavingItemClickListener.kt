/*
 * Receives a tapped row's code together with its openAccount value, which may be null.
 */
package FSM.TAX.Adapters

interface OnAmcAbleBuyTaxSavingItemClickListener {
    fun onAmcAbleBuyTaxSavingItemClicked(code : String, openAccount :Int?)
}
