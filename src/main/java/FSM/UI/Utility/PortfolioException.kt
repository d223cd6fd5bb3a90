/*
 * Shows error messages to the user as long toasts on the UI thread. Despite its name the class is
 * not a Throwable, and just constructing one shows err_message through MMFManager.context.
 */
package FSM.UI.Utility

import FSM.CoreManagement.Resource.MMFManager

import android.content.Context
import android.widget.Toast

import org.jetbrains.anko.runOnUiThread

class PortfolioException(err_message: String) {
    private val serialVersionUID = -3700809642646701591L

    init {
        MMFManager.context!!.runOnUiThread {
            Toast.makeText(MMFManager.context, err_message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * These overloads take an explicit context instead of MMFManager.context; the Exception
         * form shows e.message.
         */
        fun showError(context : Context, message : String?) {
            context.runOnUiThread {
                Toast.makeText(context,message, Toast.LENGTH_LONG).show()
            }
        }

        fun showError(context : Context, e : Exception) {
            context.runOnUiThread {
                Toast.makeText(context,e.message, Toast.LENGTH_LONG).show()
            }
        }
    }

}
