/*
 * Callback for a tap on a fund row; it carries no row data.
 */
package FSM.FBP.adapters

interface OnFBPFundListItemClickListener {
    fun onItemClicked()
}
