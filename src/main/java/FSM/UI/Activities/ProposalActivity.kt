/*
 * Shows the user's proposal orders and opens the detail screen for the one they pick. Each onStart
 * opens Realm, shows a loading dialog and asks proposalVM for the orders. OnProposalSuccess
 * refills the list and switches between the list and the empty layout. Tapping an unlocked order
 * stores it in itemClicked and asks to lock it, and a SUBMIT_SUCCESS reply calls nextStep. Because
 * nextStep reads itemClicked, it must run only after an item has been clicked. When the payment
 * account changes, the observer set up in observeValue reloads the orders.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.ProposalViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.ProposalOrder
import FSM.Data.Model.SubmitStatusModel
import FSM.UI.Adapters.ProposalAdapter
import FSM.UI.Interface.IReturnProposalOrder
import FSM.UI.Interface.IReturnSubmitStatus
import FSM.UI.Utility.ActionbarHandler

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import javax.inject.Inject

class ProposalActivity : DaggerAppCompatActivity(), IReturnProposalOrder, IReturnSubmitStatus, ProposalAdapter.OnItemClickListener {
    /**
     * Shows the error text and closes the loading dialog that was opened before the request.
     */
    override fun OnFailed(err: String?) {
        Toast.makeText(this, err, Toast.LENGTH_LONG).show()
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    /**
     * Called with the reply to a submit request such as the lock in onItemClicked; only a status
     * equal to SUBMIT_SUCCESS continues to the detail screen, and any other status shows the
     * message from the reply.
     */
    override fun OnSuccess(obj: SubmitStatusModel) {
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
        if (obj.status.equals(AppContext.SUBMIT_SUCCESS)) {
            nextStep()
        } else {
            Toast.makeText(MMFManager.context, obj.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Filled by AndroidInjection.inject in onCreate, so it can be used from that call onward.
     */
    @Inject
    lateinit var proposalVM: ProposalViewModel

    @Inject
    lateinit var purchase: PurchaseEventViewModel

    /**
     * Built from proposalList; OnProposalSuccess refills that list in place instead of replacing
     * it, then notifies this adapter.
     */
    lateinit var adp: RecyclerView.Adapter<RecyclerView.ViewHolder>
    var proposalList: ArrayList<ProposalOrder> = arrayListOf()
    /**
     * Opened in onStart and closed in onStop, so it can only be used between those two calls.
     */
    lateinit var realm: Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected view models exist before any
        // lifecycle code uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proposal)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val title: String = resources.getString(R.string.proposal_order)
        ActionbarHandler.setupActionBar(this as AppCompatActivity, toolbar, title, true)
        initRecycleview()
        observeValue()
        purchase.initProposalEventValue()
    }

    override fun onStart() {
        super.onStart()
        realm = Realm.getDefaultInstance()
        // Switching account is allowed again on every start; onItemClicked turns it off when an
        // order is picked.
        PortfolioManager.getInstance()!!.enableSwitchAccount = true
        // Reloading on every start refreshes the list after returning from the detail or history
        // screen.
        initData()
    }

    override fun onStop() {
        super.onStop()
        realm.close()
    }

    private fun initData() {
        PortfolioManager.getInstance()!!.showLoadingDialog(this)
        proposalVM.getProposalOrderInfo(this)
    }

    private fun initRecycleview() {
        adp = ProposalAdapter(proposalList, this)
        PortfolioManager.getInstance()!!.initialRecyclerView(findViewById<RecyclerView>(R.id.rvProposal), adp)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)
        ActionbarHandler.ItemEnable(menu, ActionbarHandler.HISTORY)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_history -> {
                PortfolioManager.getInstance()!!.statusType = AppContext.ARG_PROPOSAL_TYPE
                startActivity(Intent(this@ProposalActivity, ProposalHistoryActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onItemClicked(proposalItem: ProposalOrder) {
        PortfolioManager.getInstance()!!.enableSwitchAccount = false
        // A locked order never reaches the server; the user only sees a dialog. An unlocked order
        // is kept in itemClicked so nextStep can send it on once the lock succeeds.
        if (!proposalItem.isLocked) {
            PortfolioManager.getInstance()!!.showLoadingDialog(this)
            itemClicked = proposalItem
            proposalVM.lockProposal(proposalItem.proposalId.toString(), this)
        } else {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.proposal_lock_dialog_title)
            builder.setMessage(R.string.proposal_lock_detail)
            builder.setNegativeButton("OK", null)
            builder.create()
            builder.show()
        }
    }

    override fun OnProposalSuccess(proposal_list: ArrayList<ProposalOrder>) {
        proposalList.clear()
        if (proposal_list != null) proposalList.addAll(proposal_list)
        // setupUI runs before the adapter is notified so the correct layout is visible when the
        // rows redraw.
        setupUI()
        adp.notifyDataSetChanged()
        PortfolioManager.getInstance()!!.dismissLoadingDialog()

    }

    // Shows either the proposal list or the empty-state layout
    private fun setupUI() {
        // For example, an empty list gives loNoProposalData VISIBLE and loProposalOrder GONE, and
        // three orders give the reverse.
        var noData = View.GONE
        var isData = View.VISIBLE
        if (proposalList.size == 0) {
            noData = View.VISIBLE
            isData = View.GONE
        }
        findViewById<LinearLayout>(R.id.loProposalOrder).visibility = isData
        findViewById<RelativeLayout>(R.id.loNoProposalData).visibility = noData
    }


    lateinit var itemClicked: ProposalOrder
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // OrderStatusActivity opens only when data is present, ARG_ORDER_STATUS_REDIRECT is true
        // and the result is RESULT_OK; every other case does nothing.
        if (requestCode == AppContext.ARG_PROPOSAL_REQUEST_CODE ) {
            if(data != null)
            if(data.getBooleanExtra(AppContext.ARG_ORDER_STATUS_REDIRECT, false))
            if(resultCode == Activity.RESULT_OK){
                startActivity(Intent(this, OrderStatusActivity::class.java))
                Toast.makeText(this,"Proposal Transaction Success!", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == AppContext.ACTIVITY_REQUEST_PORT_RECOMMEND) {
            if (data != null)
                nextStep()
        }
    }

    fun nextStep() {
        var i = Intent(this, ProposalOrderDetailActivity::class.java)
        // A UninitializedPropertyAccessException is thrown here if no item has been clicked yet,
        // and a ClassCastException if the order is not Parcelable.
        i.putExtra(AppContext.ARG_PROPOSAL_ITEM_SELECTED, itemClicked as Parcelable)
        startActivityForResult(i, AppContext.ARG_PROPOSAL_REQUEST_CODE)
    }

    // Reloads proposals and resets payment choices when the account changes after initial setup
    private fun observeValue() {
        purchase.pmoneyAcctNo.observe(this, object : Observer<String?> {
            override fun onChanged(str: String?) {
                // A reload happens only when pmoneyIsInitSet is exactly false; a null or true
                // value leaves the list alone.
                val value = purchase.pmoneyIsInitSet.value
                if (value != null && value == false) {
                    initData()
                    clearPaymentValue()
                }
            }
        })
    }


    /**
     * Clears the buy and sell payment choices and their types so that values picked under the
     * previous account are not reused.
     */
    private fun clearPaymentValue() {
        purchase.proposalBuyPayment.value = null
        purchase.proposalSellPayment.value = null
        purchase.proposalBuyPaymentType.value = null
        purchase.proposalSellPaymentType.value = null
    }


}
