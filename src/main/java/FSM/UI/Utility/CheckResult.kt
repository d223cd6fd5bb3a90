/*
 * Passes an OK result from a known child request code back up through the current activity and
 * then finishes it.
 */
package FSM.UI.Utility

import FSM.CoreManagement.Resource.AppContext

import android.app.Activity
import android.content.Intent

class CheckResult {
    companion object {
        fun OnBackResult(
            act: Activity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ) {
            // All three conditions must hold. Any other code, a cancelled result or null data
            // leaves the activity open.
            if ((requestCode == AppContext.ARG_FUND_ACTIVITY_REQUEST_CODE || requestCode == AppContext.ARG_OTHER_ACTIVITY_REQUEST_CODE || requestCode == AppContext.ARG_INFO_TO_PURCASE_REQUEST_CODE) && resultCode == Activity.RESULT_OK && data != null) {
                act.setResult(Activity.RESULT_OK , data)
                act.finish()
            }
        }
    }
}
