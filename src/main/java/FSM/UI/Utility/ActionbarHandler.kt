/*
 * Static helpers for toolbar-based action bars: they attach and title a Toolbar, show or hide menu
 * items by id, and pick a theme colour. Each named array below groups the menu item ids one screen
 * shows and is meant to be passed to ItemEnable. setupActionBar also uses dicitionBarColor for the
 * simport background.
 */
package FSM.UI.Utility

import FSM.CoreManagement.Resource.AppContext

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.pst.fundsupermart.R

abstract class ActionbarHandler
{
    companion object {

        /**
         * Passing this null to ItemEnable makes the call do nothing, which leaves every menu item
         * as inflated.
         */
        val NO_MENU_ACTIONBAR=null;
        val HOME_WITHOUT_LOGIN_ACTIONBAR = arrayOf(R.id.menu_signin);
        val HOME_ACTIONBAR = arrayOf(R.id.menu_user, R.id.menu_notification);
        val TRADE_ACTIONBAR = arrayOf(R.id.menu_proposal_order, R.id.menu_notification);
        val NOTI_ONLY = arrayOf(R.id.menu_notification);
        val SEARCH_ONLY = arrayOf(R.id.menu_search);
        val CLOSE_ONLY = arrayOf(R.id.menu_close);
        val FAVORITE_ONLY = arrayOf(R.id.menu_favorite);
        val HISTORY = arrayOf(R.id.menu_history);
        val DELETE = arrayOf(R.id.menu_delete);
        val OK_ONLY = arrayOf(R.id.menu_ok);
        val ALL = arrayOf(R.id.menu_all);
        val INFO = arrayOf(R.id.menu_info);

        /**
         * Sets visibility only for the listed ids that exist in the menu. Items not listed are
         * left unchanged. Ids missing from the menu are skipped. A null menu or null list makes
         * this a no-op. Passing false hides the listed items.
         */
        fun ItemEnable(
            menu: Menu?,
            enableListItem: Array<Int>?,
            isEnalble: Boolean = true
        ) {
            if(enableListItem != null) {
                for(i in 0 until enableListItem.size) {
                    if(menu != null && menu.findItem(enableListItem[i]) != null) {
                        menu.findItem(enableListItem[i]).setVisible(isEnalble)
                    }
                }
            }
        }

        /**
         * setSupportActionBar must run before supportActionBar is read, otherwise the !! calls
         * throw. invalidateOptionsMenu makes the activity rebuild its menu so per-screen items can
         * be re-applied.
         */
        fun setupActionBar(
            activity: AppCompatActivity,
            widget_actionbar: Toolbar,
            titleName: String,
            hasBackButton: Boolean,
            isSimport: Boolean = false
        ) {
            activity.setSupportActionBar(widget_actionbar)
            activity.setTitle(titleName)
            activity.supportActionBar!!.setDisplayHomeAsUpEnabled(hasBackButton)
            activity.invalidateOptionsMenu()
            // This always passes ARG_TRADE_SIMPORT, so dicitionBarColor returns theme_simport
            // here.
            if(isSimport) {
                activity.supportActionBar!!.setBackgroundDrawable(
                    ColorDrawable(
                        dicitionBarColor(
                            activity,
                            AppContext.ARG_TRADE_SIMPORT
                        )
                    )
                )
            }
        }

        /**
         * Only exactly zero hides the badge. Any other count, negative ones included, is shown as
         * its number.
         */
        fun setAlarmBadgeCount(
            txt: TextView,
            count: Int
        ) {
            if(count == 0) {
                txt.visibility = View.GONE
            } else {
                txt.text = count.toString()
                txt.visibility = View.VISIBLE
            }
        }

        /**
         * Only the two simport screen codes map to theme_simport. Every other code falls back to
         * theme_app.
         */
        fun dicitionBarColor(
            context: Context,
            fromScreen: Char
        ): Int {
            return if (fromScreen == AppContext.ARG_TRADE_SIMPORT || fromScreen == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT) {
                context.resources.getColor(R.color.theme_simport);
            } else {
                context.resources.getColor(R.color.theme_app);
            }
        }
    }
}
