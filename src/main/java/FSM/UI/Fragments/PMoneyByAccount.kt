/*
 * Shows the P-money balance of the current account and, when a fragment argument allows it, lets
 * the user switch to another signed-in account. Tapping the account label shows a warning dialog,
 * and its close button opens a popup of account numbers. Picking a different account updates the
 * current profile, reloads the balance off the main thread, and tells the purchase view model, the
 * activity-scoped SharedViewModel and local broadcast receivers. The current account and the
 * switch flag live on the PortfolioManager singleton, so lifecycle callbacks read them instead of
 * fragment fields.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.AccountProfile
import FSM.Data.Model.PmoneyBalanceModel
import FSM.UI.Utility.Format
import FSM.UI.Utility.SharedViewModel

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pst.fundsupermart.R
import com.yariksoffice.lingver.Lingver

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PMoneyByAccount : DaggerFragment() {
    lateinit var textview: TextView
    lateinit var popup: PopupMenu
    var root: View? = null
    lateinit var sharedViewModel: SharedViewModel

    @Inject lateinit var pmoney:PmoneyViewModel
    @Inject lateinit var purchaseEvent:PurchaseEventViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The flag is read back in onActivityCreated; if there are no arguments at all,
            // whatever value the singleton already held is kept.
            PortfolioManager.instance!!.enableSwitchAccount = it.getBoolean("enableAccount")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoping to the activity lets other fragments of that activity observe the account;
        // onResume needs this field set, or the lateinit access throws.
        activity?.let { sharedViewModel = ViewModelProviders.of(it).get(SharedViewModel::class.java) }

        // The locale is applied before inflating so the layout's strings come out in the current
        // language.
        Lingver.getInstance().setLocale(context!!, PortfolioManager.instance!!.getCurrentLanguage(activity!!))
        root = inflater.inflate(R.layout.fragment_pmoney_by_account, container, false)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This must be bound before onStart, whose balance load writes to it.
        textview = root!!.findViewById(R.id.tvPmoneyBalance)
        registerForContextMenu(view!!.findViewById(R.id.tvPmoneyAccount) as TextView)

        if (PortfolioManager.instance!!.enableSwitchAccount) {
            view!!.findViewById<TextView>(R.id.tvPmoneyAccount).setOnClickListener {
                // The label text is captured when tapped; choosing that same account in the popup
                // does nothing.
                var defaultAccount = view!!.findViewById<TextView>(R.id.tvPmoneyAccount).text.toString()
                val acctDatas: List<AccountProfile>? = PortfolioManager.instance!!.getSiginInfo().profiles
                popup = PopupMenu(view!!.findViewById<TextView>(R.id.tvPmoneyAccount).context, view!!.findViewById<TextView>(R.id.tvPmoneyAccount))
                popup.menuInflater.inflate(R.menu.account_menu, popup.menu)
                for (data in acctDatas!!) {
                    popup.menu.add(data.accountNo)
                }
                popup.setOnMenuItemClickListener { item ->
                    if (defaultAccount != item.title.toString()) {
                        view!!.findViewById<TextView>(R.id.tvPmoneyAccount).setText(item.title)

                        // The current profile must change first, because the balance load and
                        // updateShareViewModel both read the account number from it.
                        changeCurrentAccount()
                        showPmoneyBalanc()
                        purchaseEvent.setPmoneyAccount(item.title.toString())

                        //notify other screens that the account was changed
                        updateShareViewModel()
                        val intent = Intent(AppContext.ACTION_NEW_ACCOUNT_SET)
                        LocalBroadcastManager.getInstance(MMFManager.context!!).sendBroadcast(intent)
                    }
                    true
                }
                // The popup is shown only from the dialog's close button, so the warning always
                // precedes the account list.
                showWarningDialog()
            }
        } else {
            // The switch is disabled, so only the label's compound drawables are cleared and no
            // click listener is set.
            view!!.findViewById<TextView>(R.id.tvPmoneyAccount).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        updateShareViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the label and balance track account changes made elsewhere.
        view!!.findViewById<TextView>(R.id.tvPmoneyAccount).setText(PortfolioManager.instance?.getCurrentProfile()?.accountNo)
        showPmoneyBalanc()
    }

    internal fun updateShareViewModel() {
        // postValue is used so this can be called from any thread.
        sharedViewModel.account.postValue(PortfolioManager.instance?.getCurrentProfile()?.accountNo)
    }

    internal fun changeCurrentAccount() {
        // The profile whose accountNo matches the label text becomes current; if none matches, the
        // current profile is left unchanged.
        PortfolioManager.instance?.signinDataModel?.profiles!!.forEach { it ->
            if (it.accountNo.equals(view!!.findViewById<TextView>(R.id.tvPmoneyAccount).text))
                PortfolioManager.instance?.setAccountProfile(it, requireContext())
        }
    }

    internal fun showPmoneyBalanc() {
        // The balance request runs in the background, and its result, even null, is stored on
        // PortfolioManager. The label then shows two decimal places, or "-" when there is no
        // balance.
        doAsync {
            val accountNo = PortfolioManager.instance?.getCurrentProfile()?.accountNo
            var balance: PmoneyBalanceModel?
            balance = pmoney.getPmoneyBalance(activity!!, accountNo)
            PortfolioManager.instance!!.setCurr_pmoney(balance)
            uiThread {
                if(balance != null)
                    textview.setText(Format.toNumberFormat(balance!!.availableBalance, 2))
                else
                    textview.setText("-")
            }
        }
    }

    fun showWarningDialog() {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        val builder = AlertDialog.Builder(activity)
        // The dialog cannot be cancelled, so pressing close is the only way on to the popup.
        builder.setTitle(context!!.resources.getString(R.string.please_observe))
                .setMessage(context!!.resources.getString(R.string.msg_change_acct_pmoney))
                .setCancelable(false)
                .setPositiveButton(context!!.resources.getString(R.string.close), { dialogInterface, i ->
                    popup.show()
                })
                .create()
                .show()
    }
}
