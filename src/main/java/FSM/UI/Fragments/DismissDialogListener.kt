/*
 * Stateless button listener that closes whatever dialog it is attached to.
 */
package FSM.UI.Fragments

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, i: Int) {
        dialog!!.dismiss()
    }
}
