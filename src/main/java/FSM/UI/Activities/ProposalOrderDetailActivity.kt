package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.CoreManagement.ViewModels.ProposalViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.CoreManagement.ViewModels.ValidationViewModel
import FSM.Data.Model.ATSPaymentOption
import FSM.Data.Model.FundModel
import FSM.Data.Model.ProposalOrder
import FSM.Data.Model.ProposalOrderItem
import FSM.Data.Model.SubmitStatusModel
import FSM.PortRecommand.Activities.FundListRiskAcceptActivity
import FSM.PortRecommand.Models.FundRiskModel
import FSM.UI.Adapters.ProposalAdapter
import FSM.UI.Fragments.ProposalRecommendFragment
import FSM.UI.Interface.IReturnProposalItem
import FSM.UI.Interface.IReturnSubmitStatus
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R
import com.squareup.picasso.Picasso

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_proposal_order_detail.*

import org.jetbrains.anko.doAsync

import java.util.ArrayList

import javax.inject.Inject

/**
 * Shows one proposal order in full, lets the user accept (via the confirmation screen), decline or
 * call the agent. Loading dialogs opened here are closed in the result callbacks below.
 */
class ProposalOrderDetailActivity : DaggerAppCompatActivity(), ProposalAdapter.OnItemClickListener, IReturnSubmitStatus, IReturnProposalItem {

    @Inject lateinit var proposalVM: ProposalViewModel
    @Inject lateinit var fundVM: FundViewModel
    @Inject lateinit var purchaseEvent: PurchaseEventViewModel
    @Inject lateinit var validVM: ValidationViewModel

    lateinit var proposalItem: ProposalOrder
    lateinit var adp : RecyclerView.Adapter<RecyclerView.ViewHolder>
    var proposalRecommend = ProposalRecommendFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proposal_order_detail)
        ActionbarHandler.setupActionBar(this as AppCompatActivity,
            toolbar,
            resources.getString(R.string.proposal_order),
            true)

        initData()
        setWidgetListener()
    }

    private fun setWidgetListener() {
        btnProposalOrderSubmitOrder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(checkValidProposal()){
                    var optionBuy = getATSOptionInfo(purchaseEvent.proposalBuyPaymentType.value, purchaseEvent.proposalBuyPayment.value)
                    var optionSell = getATSOptionInfo(purchaseEvent.proposalSellPaymentType.value, purchaseEvent.proposalSellPayment.value)
                    var buyPayMethod = getMethodType(purchaseEvent.proposalBuyPaymentType.value, optionBuy)
                    var sellPayMethod = getMethodType(purchaseEvent.proposalSellPaymentType.value, optionSell)

                    // The buy side fills the payment fields and the sell side fills the receive
                    // fields. An ATS option of null means that side is not ATS.
                    proposalItem.paymentMethod = buyPayMethod
                    proposalItem.paymentOption = optionBuy
                    proposalItem.receiveMethod = sellPayMethod
                    proposalItem.sellPaymentOption = optionSell

                    var intent = Intent(this@ProposalOrderDetailActivity, ProposalOrderConfirmationActivity::class.java)
                    intent.putExtra(AppContext.ARG_PROPOSAL_ITEM_SELECTED, proposalItem)
                    // This throws if no order date has been selected.
                    intent.putExtra(AppContext.ARG_ORDER_DATE, purchaseEvent.proposalOrderDate.value!!.time)

                    startActivityForResult(intent, AppContext.ARG_PROPOSAL_REQUEST_CODE)
                }


            }
        })

        btnProposalOrderDeclineOrder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val builder = AlertDialog.Builder(this@ProposalOrderDetailActivity)
                builder.setTitle(R.string.confirmation)
                builder.setMessage(R.string.proposal_decline)
                builder.setNegativeButton(R.string.cancel, null)
                builder.setPositiveButton(R.string.yes, object: DialogInterface.OnClickListener{
                    override fun onClick(di: DialogInterface?, i: Int) {
                        PortfolioManager.getInstance()!!.showLoadingDialog(this@ProposalOrderDetailActivity)

                        proposalVM.declineProposal(proposalItem.proposalId.toString(), this@ProposalOrderDetailActivity)
                    }
                })

                builder.create()
                builder.show()
            }
        })


        //Call Agent
        RoCall.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {

                if (ContextCompat.checkSelfPermission(
                        applicationContext,
                        android.Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this@ProposalOrderDetailActivity,
                        arrayOf(android.Manifest.permission.CALL_PHONE),
                        AppContext.ARG_PHONE_PERMISSION_REQUEST_CODE
                    )
                } else {
                    val mIntentCall = initialCallPhoneEvent()
                    startActivity(mIntentCall)
                }
            }
        })

    }

    private fun initialCallPhoneEvent() : Intent {
        val intent = Intent(Intent.ACTION_CALL)
        // Hyphens are stripped from the agent number before it is built into a tel: URI.
        // ACTION_CALL needs CALL_PHONE, which is why the click handler checks it first.
        intent.data =
            Uri.parse("tel:" + proposalItem.agentPhone.replace("-", ""))

        return intent
    }

    private fun setupUI(){
        var bundle = Bundle()
        // Arguments must be set before the fragment is attached. The detail type tells the shared
        // fragment which mode to render.
        bundle.putParcelable(AppContext.ARG_PROPOSAL_ITEM_SELECTED, proposalItem)
        bundle.putChar(AppContext.ARG_PROPOSAL_ITEM_TYPE, AppContext.PROPOSAL_DETAIL_TYPE)
        proposalRecommend.arguments = bundle

        replaceFragment(R.id.loProposalInfo, proposalRecommend)

        Picasso.get().load(proposalItem.agentPhotoUrl).into(ivAgentImg)
        var createdDate = Format.toDateFormat(proposalItem.createdDate, Format.dateSlashFormat, false)
        tvAgentName.text = proposalItem.agentName
        tvCreatedDate.text = createdDate
        tvTitle.text = proposalItem.title
        tvRecommendation.text = proposalItem.recommendation

        //Call Agent
        RoCall.visibility=View.VISIBLE
    }

    private fun initData(){
        // Only the id of the passed proposal is used. The full order is fetched again.
        val proposal = intent.getParcelableExtra<Parcelable>(AppContext.ARG_PROPOSAL_ITEM_SELECTED) as ProposalOrder
        getProposalItem(proposal.proposalId)
        // The P-Money balance that checkValidProposal checks a P-Money buy against.
        doAsync {
            PortfolioManager.getInstance()!!.curr_pmoney = PmoneyViewModel().getPmoneyBalance(this@ProposalOrderDetailActivity, PortfolioManager.getInstance()!!.currentProfile!!.accountNo)
        }
    }

    private fun getProposalItem(proposalId: Int){
        PortfolioManager.getInstance()!!.showLoadingDialog(this)
        proposalVM.getProposalOrderItem(proposalId, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)

        }
    }

    override fun onItemClicked(proposalItem: ProposalOrder) {
        // Locked proposals only get an explanatory dialog. Unlocked ones request a lock, and the
        // loading dialog waits for OnSuccess.
        if(!proposalItem.isLocked){
            PortfolioManager.getInstance()!!.showLoadingDialog(this)
            proposalVM.lockProposal(proposalItem.proposalId.toString(), this)
        }else{
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.proposal_lock_dialog_title)
            builder.setMessage(R.string.proposal_lock_detail)
            builder.setNegativeButton("OK", null)
            builder.create()
            builder.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == AppContext.ARG_PROPOSAL_REQUEST_CODE && data != null) {
            // The result is passed up and this screen closed only when the confirmation screen
            // asks to redirect with RESULT_OK. Otherwise the user stays here and can change the
            // order.
            if(data.getBooleanExtra(AppContext.ARG_ORDER_STATUS_REDIRECT, false) && resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        } else if (requestCode == AppContext.ACTIVITY_REQUEST_PORT_RECOMMEND && resultCode != Activity.RESULT_OK) {
            // The funds above the account's risk were not accepted, so the proposal cannot go on.
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when the request is interrupted, so its size is checked before
        // indexing.
        if(requestCode == AppContext.ARG_PHONE_PERMISSION_REQUEST_CODE && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            startActivity(initialCallPhoneEvent())
        }
    }

    private fun replaceFragment(id_wiget:Int, fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out
            )
            //NEW FRAGMENT
            .replace(id_wiget, fragment, fragment.javaClass.simpleName).commitAllowingStateLoss()
    }

    private fun getATSOptionInfo(pType: String?, selectedMethod: String?) : ATSPaymentOption?{
        return  PortfolioManager.getInstance()!!.getATSPaymentOption(pType, selectedMethod)
    }

    private fun getMethodType(type: String?, atsOptionObject: ATSPaymentOption?) : String? {
        // Any resolved ATS option wins, so the method is "ATS" whatever the type is.
        if(atsOptionObject != null) return "ATS"

        // The localized "pay in" label is mapped to the PAY_IN_PAYMENT constant. Any other type,
        // including null, passes through unchanged.
        if(type == resources.getString(R.string.pay_in).toString()){
            return PortfolioManager.PAY_IN_PAYMENT
        }

        return type
    }

    private fun checkValidProposal() : Boolean {

        var listGroup : List<ProposalOrderItem> = proposalRecommend.getProposalOrderObj().items!!

        // Only which transaction types are present matters here; the grouped items themselves are
        // not read.
        var listItemGroup = listGroup.groupBy({ it.txType }, { it })

        // Buy checks run before sell checks, and only the first failure is shown. A buy payment
        // must be chosen, and if it is pmoney (case-insensitive) the current balance must cover
        // the fragment's sumBuyValue.
        if(listItemGroup.keys.contains(AppContext.transactionActionBuy) ) {

            if(purchaseEvent.proposalBuyPayment.value == null){
                dialogWarning("Invalid Payment", "Please select payment!"  )
                return false
            }

            if(purchaseEvent.proposalBuyPayment.value.equals ( resources.getString(R.string.pmoney)   , true)    ) {

                // The balance loaded in initData.
                if(   PortfolioManager.getInstance()!!.curr_pmoney!!.availableBalance < proposalRecommend.getSumBuyValue()){
                    dialogWarning(resources.getString(R.string.oops), resources.getString(R.string.error_pmoney_balance_not_enough) )
                    return false
                }
            }




        }

        if(listItemGroup.keys.contains(AppContext.transactionActionSell) ) {

            if(purchaseEvent.proposalSellPayment.value == null){
                dialogWarning("Invalid Payment", "Please select payment!"  )
                return false
            }

        }


        return true
    }

    fun dialogWarning(title: String, msg: String){
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setNegativeButton("OK", null)
        builder.create()
        builder.show()
    }

    /**
     * Decline and lock both report here, and either one closes this screen.
     */
    override fun OnSuccess(obj: SubmitStatusModel) {
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
        finish()
    }

    override fun OnProposalSuccess(proposal_item: ProposalOrder) {

        // This is the only place proposalItem is assigned. The submit, decline and call handlers
        // read it, so they rely on this callback having run. A null proposal throws here.
        proposalItem = proposal_item!!
        setupUI()
        PortfolioManager.getInstance()!!.dismissLoadingDialog()

        // Collect the funds whose risk exceeds the user's risk score so they can be accepted explicitly
        var listFundRisk = ArrayList<FundRiskModel>()
        var ietaScoreRate : Int =  PortfolioManager.getInstance()!!.riskScoreRate
        val realm = Realm.getDefaultInstance()

        // Any item whose fund's risk is above the user's risk score is queued for explicit
        // acceptance. A fund code missing from Realm throws at the !! below.
        for(v in proposalItem.items!!){
            var objFund : FundModel? = fundVM.getFundByString(realm, v.fundCode)
            var ir = objFund!!.risk

            if(ietaScoreRate < ir ){

                listFundRisk.add(FundRiskModel(v.fundCode, ir.toString(), true,  PortfolioManager.getInstance()!!.aecceptRiskForex ))

            }

        }
        // The risk-acceptance screen opens only when at least one fund exceeds the score.
        if(listFundRisk.size > 0){
            showAcceptRiskActivity(listFundRisk)
            return
        }

    }

    private fun showAcceptRiskActivity(arrayFundAlertRisk : ArrayList<FundRiskModel>?) {
        val intent = Intent(this, FundListRiskAcceptActivity::class.java)
        intent.putParcelableArrayListExtra(AppContext.ARG_FUND_LIST_RISK, arrayFundAlertRisk)
        startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_PORT_RECOMMEND)
    }

    override fun OnFailed(err: String?) {
        Toast.makeText(this, err, Toast.LENGTH_LONG).show()
    }

}
