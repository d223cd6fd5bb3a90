/*
 * Menu listener that closes the given WebViewActivity for any item and reports the click as
 * handled.
 */
package FSM.UI.Activities

import android.view.MenuItem

internal class WebViewMenuItemClickListener(private val activity: WebViewActivity) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        activity.finish()
        return true
    }
}
