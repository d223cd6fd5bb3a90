/*
 * Click handler for any dialog button that broadcasts ACTION_FORCE_LOGOUT through
 * LocalBroadcastManager. It ignores the dialog and the button, and it needs MMFManager.context to
 * be set.
 */
package FSM.CoreManagement.Resource

import android.content.DialogInterface
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

object ForceLogoutListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(AppContext.ACTION_FORCE_LOGOUT)
        LocalBroadcastManager.getInstance(MMFManager.Companion.context!!).sendBroadcast(intent)
    }
}
