package FSM.Splash.Activity

import FSM.CoreManagement.Resource.AppContext

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * The update dialog's Update button: opens the app's store page; SplashActivity shows the dialog
 * again when the store returns without RESULT_OK.
 */
internal class UpdateWarningListener(private val activity: Activity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        activity.startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_CHOOSER_PLAY_STORE)
    }
}
