/*
 * Reacts to a broadcast by checking each extra of the received intent. When an extra's text
 * contains "CaptureActivity" (ignoring case), it records through ViewHelper whether camera
 * permission is currently granted, using the AppContext grant or deny constant.
 */
package FSM.UI.Utility

import FSM.CoreManagement.Resource.AppContext
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat

class  IntentOptionReceiver : BroadcastReceiver() {

    val PickActivity = "PickActivity"
    val CaptureActivity = "CaptureActivity"

    override fun onReceive(context: Context?, intent: Intent) {

        for (key in intent.extras!!.keySet()) {
            Log.e("intentOptionReceiver", "Intent option clicked info" + intent.extras!!.get(key))

            if ((intent.extras!!.get(key).toString()).contains(CaptureActivity, true)) {
                // The permission check runs once for each matching extra.
                if (ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                    ViewHelper.setBrowseAmenmentImgFile(AppContext.BROWSE_FILE_CAMERA_GRANT)
                } else{
                    ViewHelper.setBrowseAmenmentImgFile(AppContext.BROWSE_FILE_CAMERA_DENY)
                }
            }

        }
    }
}
