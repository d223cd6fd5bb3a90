/*
 * Shows a non-cancelable single-choice dialog over the fragment's accountPmoneyNumbers, with
 * currentPmoneyIndex preselected. Tapping a row writes that account's display text into
 * tvAccNoTitle and stores the row index back on the fragment, where getparam later reads it. The
 * OK button closes the dialog through DismissDialogListener.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.pst.fundsupermart.R

class AccountSelectClickListener(tf : TransferFragment) : View.OnClickListener {

    private var fragment : TransferFragment
    init {
        fragment = tf
    }

    override fun onClick(v: View?) {

        AlertDialog.Builder(fragment.activity)
            .setTitle(R.string.select_account)
            .setCancelable(false)
            .setNeutralButton(R.string.ok, DismissDialogListener)
            .setSingleChoiceItems(
                fragment.accountPmoneyNumbers,
                fragment.currentPmoneyIndex, object : DialogInterface.OnClickListener {
                    var pmoney_acct = PortfolioManager.getInstance()!!.pmoneyAcct
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // The tapped row's position picks both the display text here and, through
                        // currentPmoneyIndex, the account number sent in getparam.
                        fragment.requireView().findViewById<TextView>(R.id.tvAccNoTitle).text =  PortfolioManager.getInstance()!!.getAccountForDisplay(which)
                        fragment.currentPmoneyIndex = which
                    }

                }).show()
    }
}
