/*
 * Callback pair that receives the originating dialog on accept or on decline.
 */
package FSM.UI.Interface

import android.content.DialogInterface

interface IAccept {
    fun OnAccept(dialog: DialogInterface)
    fun OnDecline(dialog: DialogInterface)
}
