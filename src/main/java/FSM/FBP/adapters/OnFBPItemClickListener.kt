/*
 * Callback receiving the tapped FBPModel and a nullable action code.
 */
package FSM.FBP.adapters

import FSM.FBP.Models.FBPModel

interface OnFBPItemClickListener {
    fun onItemClicked(
        fbpModel: FBPModel,
        action: Int?
    )
}
