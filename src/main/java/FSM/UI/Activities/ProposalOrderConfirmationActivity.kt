/*
 * Shows a confirmation screen for a proposal order and submits it. onCreate reads the proposal and
 * order date from the launching intent, stamps a chosen trade date onto every item, asks the
 * portfolio view model for submit warnings, then fills in the summary fragment, payment and
 * receive methods, date and fee. The submit button only works once the confirmation box is ticked.
 * Results arrive through the OnSuccess overloads and OnFailed. A successful submit opens the
 * success screen for a result, and a redirecting OK result from that screen is passed back to this
 * activity's caller.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.ProposalViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.BasketSubmitInfo
import FSM.Data.Model.OrderTransaction
import FSM.Data.Model.ProposalOrder
import FSM.Data.Model.SubmitStatusModel
import FSM.UI.Fragments.ProposalRecommendFragment
import FSM.UI.Interface.IReturnBasketSubmitInfo
import FSM.UI.Interface.IReturnSubmitStatus
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import java.text.SimpleDateFormat
import java.util.ArrayList

import javax.inject.Inject

class ProposalOrderConfirmationActivity : DaggerAppCompatActivity(),
    IReturnSubmitStatus, IReturnBasketSubmitInfo {

    @Inject
    lateinit var proposalVM: ProposalViewModel

    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel

    @Inject
    lateinit var loginVM: LoginViewModel

    @Inject
    lateinit var portfolio: PortfolioViewModel

    lateinit var proposalObj: ProposalOrder
    lateinit var adp: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * Order time in epoch milliseconds, read from the intent in initData; it stays -1 when the
     * extra is absent.
     */
    var order_date: Long = -1
    val sdf = SimpleDateFormat(Format.dateSlashFormat)
    /**
     * The fee row is filled only when the buy total is above zero and below this value: buys of
     * 500.0 show a fee or the free text, while 1000.0 or more leaves the row as laid out.
     */
    val amountLimit = 1000.00
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proposal_order_confirmation)

        ActionbarHandler.setupActionBar(
            this,
            findViewById<Toolbar>(R.id.toolbar),
            resources.getString(R.string.proposal_order),
            true
        )

        // Must run before setupUI, which reads proposalObj and order_date; reading the lateinit
        // proposal before it is set throws.
        initData()

        setupUI()
        setwidgetListener()
    }


    override fun onStop() {
        super.onStop()
        // Turns account switching back on whenever this screen stops being visible.
        PortfolioManager.getInstance()!!.setEnableSwitchAccount(true)
    }

    private fun setwidgetListener() {

        // Ticking the box enables submit and unticking disables it again; the button's starting
        // state comes from the layout.
        findViewById<CheckBox>(R.id.cbConfirmProposalChange).setOnCheckedChangeListener { btn, isChecked ->
            findViewById<Button>(R.id.btnProposalOrderSubmitOrder).isEnabled = isChecked
        }

        findViewById<Button>(R.id.btnProposalOrderSubmitOrder).setOnClickListener {
            // The loading dialog shown here is dismissed in OnSuccess for the submit status or in
            // OnFailed.
            PortfolioManager.getInstance()!!.showLoadingDialog(this)
            proposalVM.submitProposal(proposalObj, this)
        }

    }


    private fun setupUI() {

        replaceFragment(
            R.id.loProposalInfo,
            ProposalRecommendFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(AppContext.ARG_PROPOSAL_ITEM_SELECTED, this@ProposalOrderConfirmationActivity.proposalObj)
                    putChar(AppContext.ARG_PROPOSAL_ITEM_TYPE, AppContext.PROPOSAL_SUMMARY_TYPE)
                }
            }
        )



        // Grouping by txType makes the map keys the set of transaction kinds in the proposal; a
        // null item list throws here.
        val proposalWithTransction = proposalObj.items!!.groupBy { it.txType }

        // The payment method row appears only when at least one item is a buy.
        if (proposalWithTransction.keys.contains(AppContext.transactionActionBuy) == true) {
            findViewById<LinearLayout>(R.id.loPaymentMethod).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPaymethod).setText(purchaseEvent.proposalBuyPayment.value)
        }

        // Likewise, the receive method row appears only when at least one item is a sell.
        if (proposalWithTransction.keys.contains(AppContext.transactionActionSell) == true) {
            findViewById<LinearLayout>(R.id.loReceiveMethod).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvReceiveMethod).setText(purchaseEvent.proposalSellPayment.value)
        }



        var orderDate = java.util.Date(order_date)

        findViewById<TextView>(R.id.tvOrderDate).setText(sdf.format(orderDate))

        if (sumBuyAmount() > 0 && sumBuyAmount() < amountLimit) {
            var fee = resources.getString(R.string.free)
            // A clearing fee above zero after toInt is shown with two decimals; otherwise the free
            // text stays.
            if (purchaseEvent.proposalClearingFee.value!!.toInt() > 0) {
                fee = Format.toNumberFormat(purchaseEvent.proposalClearingFee.value.toString(), Format.DECIMAL_2)
            }
            findViewById<TextView>(R.id.tvProposalFee).setText(fee)
        }


    }

    /**
     * Adds up amount over buy items only, so sells are ignored; with no buys the result is 0.0.
     */
    private fun sumBuyAmount(): Double {
        return proposalObj.items!!.filter {
            it.txType == AppContext.transactionActionBuy
        }.sumByDouble {
            it.amount
        }
    }

    private fun initData() {
        // The proposal extra is required; without it the non-null assertion throws and the screen
        // cannot open.
        proposalObj = intent.getParcelableExtra(AppContext.ARG_PROPOSAL_ITEM_SELECTED)!!
        val accountNo = PortfolioManager.getInstance()!!.getCurrentProfile()!!.accountNo

        order_date = intent.getLongExtra(AppContext.ARG_ORDER_DATE, -1L)
        // Runs before buildTransactionData so the warning check sees the selected trade date.
        upadteTradeDate()
        val transList = buildTransactionData()

        portfolio.checkSubmitWarning(
            transList,
            accountNo, this
        )

    }

    /**
     * Every item gets the date held by purchaseEvent; when that is null, each item keeps its own
     * tradeDate.
     */
    private fun upadteTradeDate() {
        val selectedDate = purchaseEvent.proposalOrderDate.value
        if (selectedDate != null) {
            proposalObj.items!!.forEach {
                it.tradeDate = selectedDate
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow just closes this screen.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)

        }

    }

    /**
     * commitAllowingStateLoss lets the swap go through even after state is saved, at the cost of
     * the change being lost on restore; the fragment's simple class name is its tag.
     */
    private fun replaceFragment(id_wiget: Int, fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(id_wiget, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }


    /*** Build the order transactions used for the submit warning check */

    private fun buildTransactionData(): ArrayList<OrderTransaction> {
        // One OrderTransaction per item, in the items' order.
        val list: ArrayList<OrderTransaction> = arrayListOf()

        proposalObj.items!!.forEach {
            list.add(it.asOrderTransaction())
        }

        return list
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Finishes only when the request code matches, data is present, the redirect flag is true
        // and the result is OK; the data is then handed on unchanged to the caller.
        if (requestCode == AppContext.ARG_PROPOSAL_REQUEST_CODE && data != null) {
            if (data.getBooleanExtra(AppContext.ARG_ORDER_STATUS_REDIRECT, false)) {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    override fun OnSuccess(obj: SubmitStatusModel) {
        PortfolioManager.getInstance()!!.dismissLoadingDialog()

        // Any status other than the success constant shows the server message as a toast and
        // leaves the screen open.
        if (obj.status.equals(AppContext.SUBMIT_SUCCESS)) {
            startActivityForResult(
                Intent(this, TransactionSuccessActivity::class.java).putExtra(AppContext.ARG_FROM_SCREEN, AppContext.ARG_PROPOSAL_SCREEN),
                AppContext.ARG_PROPOSAL_REQUEST_CODE
            )
        } else {
            Toast.makeText(applicationContext, obj.message, Toast.LENGTH_LONG).show()
        }


    }

    override fun OnSuccess(obj: BasketSubmitInfo) {

        // The warning is shown only when non-empty; the dialog can't be cancelled by tapping
        // outside, and its close button just dismisses it.
        if (!obj.warningMessage.isNullOrEmpty()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setCancelable(false)
                .setMessage(obj.warningMessage)
                .setNegativeButton(R.string.close, null)
                .create().show()
        }

    }

    override fun OnFailed(err: String?) {
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
        // Failures dismiss the loading dialog and show the error text, leaving the order
        // unsubmitted so the user can retry.
        Toast.makeText(this, err, Toast.LENGTH_LONG).show()
    }
}
