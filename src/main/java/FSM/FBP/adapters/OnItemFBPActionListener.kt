/*
 * Callback reporting an action code together with an adapter position.
 */
package FSM.FBP.adapters

interface OnItemFBPActionListener {
    fun onItemFBPAction(adapterPosition: Int, action: Int)
}
