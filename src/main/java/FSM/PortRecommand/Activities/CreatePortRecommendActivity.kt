/*
 * Handles the last step of placing a recommended portfolio order. It reads the start and monthly
 * amounts and the fund lists from the launching intent, adds a fragment for each amount that is
 * present and not "0.0", and passes the values to the fragments through a shared view model. The
 * submit button first checks the P-Money balance for the start amount, then signals the fragments
 * through nextProcess or submit. The success callbacks open the completion screen. The balance is
 * reloaded on every resume, and a forced-logout broadcast finishes the activity with a result
 * flag.
 */
package FSM.PortRecommand.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.ATSPaymentOption
import FSM.Data.Model.OrderTransaction
import FSM.Data.Model.PMoneyBalanceInfo
import FSM.Data.Model.PmoneyBalanceModel
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.SimpleServerResult
import FSM.FBP.FBPViewModel
import FSM.PortRecommand.Fragments.MonthlyInvestFragment
import FSM.PortRecommand.Fragments.StartInvestFragment
import FSM.PortRecommand.Models.FbpSettingModel
import FSM.PortRecommand.Models.FundPlanRecommendInvestDetailModel
import FSM.PortRecommand.PortRecommendShareVM
import FSM.PortRecommand.PortRecommendViewModel
import FSM.UI.Interface.IReturnFBPSetting
import FSM.UI.Interface.IReturnGetATSInfo
import FSM.UI.Interface.IReturnSimpleServerResult
import FSM.UI.Interface.IReturnSubmitPortRecommend
import FSM.UI.Utility.Format

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Implements the callback interfaces through which settings and order results reach this screen;
 * both order-success callbacks end in nextStep.
 */
class CreatePortRecommendActivity : PortRecommendBaseActivity(), View.OnClickListener, IReturnFBPSetting, IReturnSubmitPortRecommend, IReturnGetATSInfo,
        IReturnSimpleServerResult {

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    protected var tx: OrderTransaction? = null
    protected var preSubmitInfo: PreSubmitOrderInfo? = null
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    lateinit var fundListPortRecommend: ArrayList<FundPlanRecommendInvestDetailModel>
    private var paymentMethodType: String? = null
    private var atsAccountList: Array<ATSPaymentOption>? = null
    private var pMoneyBalanceInfo: PMoneyBalanceInfo? = null
    /**
     * Assigned only on the main thread after the background load in onResume. Until that load
     * completes it stays uninitialized, and submitPortRecommendOrder treats that as too little
     * balance.
     */
    lateinit var pmoneyBalance: PmoneyBalanceModel
    private var startInvest: String? = null
    private var monthInvest: String? = null
    private var newFBPPlanName = ""
    private var dateOf = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected fields exist before the base
        // activity and any restored fragments use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_recommend_invest_conclude)
        initActionbar(this.resources.getString(R.string.port_recommend))

        // All three are scoped to this activity, so a fragment that asks the activity's provider
        // for the same class gets these same instances.
        portRecommendViewModel = ViewModelProviders.of(this)[PortRecommendViewModel::class.java]
        portRecommendShareVM = ViewModelProviders.of(this)[PortRecommendShareVM::class.java]
        fbpViewModel = ViewModelProviders.of(this)[FBPViewModel::class.java]

        val startInvest = intent.getStringExtra("StartInvest")
        // A missing extra and the exact text "0.0" both mean there is no start amount; any other
        // text, even another spelling of zero, adds the fragment.
        if (null != startInvest && "0.0" != startInvest) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val fragment = StartInvestFragment()
            fragmentTransaction.replace(R.id.loStartInvest, fragment).addToBackStack(null)
            fragmentTransaction.commit()
            // postValue delivers later on the main thread, so the fragment sees the amount,
            // reformatted with DECIMAL_0, through observation.
            portRecommendShareVM.startInvest.postValue(Format.toNumberFormat(startInvest, Format.DECIMAL_0))
        } else {
            // With no start order, the saved monthly plan completes the order.
            portRecommendShareVM.submit.observe(this, Observer { nextStep() })
        }

        val monthInvest = intent.getStringExtra("MonthInvest")
        // Follows the same rule as the start amount: a missing extra or exact "0.0" leaves the
        // monthly container empty.
        if (null != monthInvest && "0.0" != monthInvest) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val fragment = MonthlyInvestFragment()
            fragmentTransaction.replace(R.id.loMonthlyInvest, fragment).addToBackStack(null)
            fragmentTransaction.commit()
            portRecommendShareVM.monthInvest.postValue(Format.toNumberFormat(monthInvest, Format.DECIMAL_0))
        }
        // Both fund lists are optional; a missing extra leaves the matching LiveData without a
        // value.
        var fundListPlanRecommendMonth = this.intent.getParcelableArrayListExtra<FundPlanRecommendInvestDetailModel>("fundListPlanRecommendMonth")
        fundListPlanRecommendMonth?.let {
            portRecommendShareVM.itemsMonth.postValue(it)
        }
        var fundListPlanRecommendStart = this.intent.getParcelableArrayListExtra<FundPlanRecommendInvestDetailModel>("fundListPlanRecommendStart")
        fundListPlanRecommendStart?.let {
            portRecommendShareVM.itemsStart.postValue(it)
        }

        invokeData()
        // The balance check in submitPortRecommendOrder runs only while this channel is P-Money.
        portRecommendShareVM.startInvestPayChannel.value = getString(R.string.pmoney)

        val btnCreatePortRecommend = findViewById<Button>(R.id.btnCreatePortRecommend)
        // The button never submits directly; every press goes through the balance check in
        // submitPortRecommendOrder.
        btnCreatePortRecommend.setOnClickListener {
            submitPortRecommendOrder()
        }

        setReceiver()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Runs for every attached fragment, but only the one with id fragment_pmoney gets
        // arguments that turn off account selection.
        if (fragment.id == R.id.fragment_pmoney) {
            val bundle = Bundle()
            bundle.putBoolean("enableAccount", false);
            fragment.arguments = bundle
        }
    }

    override fun onStop() {
        super.onStop()
        // Turns the shared account-switch flag back on each time this activity stops. It throws if
        // PortfolioManager.instance is null.
        PortfolioManager.instance!!.setEnableSwitchAccount(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the activity instead of navigating to a parent screen.
            android.R.id.home -> {
                this.finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back closes the activity at once; the fragment transactions added with addToBackStack
        // are never popped one by one.
        this.finish()
    }

    override fun onClick(view: View?) {
        view?.tag
    }

    override fun Onfailed(err: String) {

    }

    override fun OnFBPSettingSuccessResponse(obj: FbpSettingModel) {
        if (obj != null)
            try {
                // Shares the fetched settings with the fragments; postValue lets this callback be
                // called off the main thread.
                portRecommendShareVM.fbpSettingModel.postValue(obj)
            } catch (ex: Exception) {
            }
    }

    //region Submit order
    override fun OnSuccessResponse(obj: String) {
        // Any string result counts as success; its content is ignored.
        nextStep()
    }

    override fun OnGetSimpleServerResultSuccess(obj: SimpleServerResult) {
        Log.d("Submit FBP", obj.toString())
        // A result with ok true goes on to completion. Otherwise the server text is shown in a
        // dialog, and that text must not be null.
        if (obj.ok) {
            nextStep()
        } else if (obj.ok == false) {
            showDialog(this, R.string.fund_builder_plan, obj.text!!)
        }
    }
    //endregion

    inline fun <reified T> toArray(list: List<*>): Array<T> {
        return (list as Collection<T>).toTypedArray()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the start pay-channel picker is handled. Setting value is
        // synchronous, so observers of the channel run before the payment type below is assigned.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START) {
                // The extra is read under the request code turned into a string, so the picker
                // must store it under that same key.
                portRecommendShareVM!!.startInvestPayChannel.value = data!!.getStringExtra(AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START.toString())
                // The start fragment's observer has just cleared its payment type; the picker's
                // type is handed on after it.
                (supportFragmentManager.findFragmentById(R.id.loStartInvest) as StartInvestFragment).paymentMethodType =
                        data.getStringExtra(AppContext.ARG_PAYMENT_TYPE)
            }
        }
    }

    override fun onResume() {
        // The balance is fetched again on every resume, so it is reloaded after returning from
        // another screen.
        super.onResume()
        // Load the P-Money balance of the current account in the background
        doAsync {
            // Runs on a background thread. The result is stored on the main thread, where
            // submitPortRecommendOrder reads pmoneyBalance for P-Money payments.
            val balance = pmoney.getPmoneyBalance(this@CreatePortRecommendActivity, PortfolioManager.instance!!.currentProfile!!.accountNo)!!
            uiThread { pmoneyBalance = balance }
        }
    }

    override fun OnSuccess() {
        // Builds the payment option twice: once written straight into the current FBP model,
        // skipped when that model is null, and once posted for the fragments.
        fbpViewModel.getFBPModel().value?.paymentOption = initPaymentOption()
        portRecommendShareVM.paymentOption.postValue(initPaymentOption())
    }

    //region Validate order status
    fun showRiskAlertDialog() {
        // Accept runs the same balance check and submission as the button; Decline only closes the
        // dialog.
        MaterialAlertDialogBuilder(this)
                .setTitle("Warning")
                .setMessage(this.resources.getString(R.string.warning))
                .setPositiveButton("Accept") { dialog, which ->
                    submitPortRecommendOrder()
                }
                .setNegativeButton("Decline", null)
                .show()
    }

    private fun submitPortRecommendOrder() {
        // For example, start amount "12,500" with the P-Money channel and an availableBalance of
        // 10000 shows the not-enough dialog and posts nothing. A channel other than P-Money skips
        // the check entirely.
        val startInvest = portRecommendShareVM.startInvest.value
        if (startInvest != null && portRecommendShareVM.startInvestPayChannel.value == getString(R.string.pmoney)) {
            // Thousands separators are stripped before parsing, e.g. "12,500" becomes 12500.0.
            if (!::pmoneyBalance.isInitialized || pmoneyBalance.availableBalance < startInvest.replace(",", "").toDouble()) {
                showDialog(this, R.string.port_recommend, this.getString(R.string.error_pmoney_balance_not_enough))
                return
            }
        }
        // The random value carries no data; observers only react to the change to move to the next
        // step. The monthly plan is saved first and posts submit, which places the start order;
        // without a monthly plan the start order is placed at once.
        if (supportFragmentManager.findFragmentById(R.id.loMonthlyInvest) != null) {
            portRecommendShareVM.nextProcess.postValue(Math.random().toString())
        } else {
            portRecommendShareVM.submit.postValue(Math.random().toString())
        }
    }
    //endregion

    //region Our FBP function

    private fun getATSOptionInfo(pType: String, selectedMethod: String): ATSPaymentOption? {
        return PortfolioManager.instance!!.getATSPaymentOption(pType, selectedMethod)
    }

    private fun getATSPaymentOption(displayBank: String): ATSPaymentOption? {
        val portfolioManager = PortfolioManager.instance!!
        val list = portfolioManager.user_ats_info
        if (list != null) {
            for (itemATSInfo in list) {
                if (findViewById<MaterialTextView>(R.id.tvPaymentMethod).text!!.contains(itemATSInfo.displayBankAccountNo!!)) {
                    val bankCode = itemATSInfo.bankCode!!
                    val bankBranchCode = itemATSInfo.bankBranchCode!!
                    val bankAccountNo = itemATSInfo!!.bankAccountNo!!
                    val bankName = itemATSInfo!!.bankShortName!!
                    val bankDisplay = itemATSInfo!!.displayBankAccountNo!!
                    return ATSPaymentOption(bankCode, bankBranchCode, bankAccountNo, bankName, bankDisplay)
                }
            }
        }
        return null
    }

    fun nextStep() {
        // Starts the completion screen without finishing this one, so this activity stays beneath
        // it on the stack.
        startActivity(Intent(this, ComplateActivity::class.java))
    }
    //endregion

    val broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, intent: Intent?) {
            // Only the forced-logout action is acted on. The caller gets RESULT_OK with the logout
            // flag set to true, and this activity then finishes.
            if (intent?.action == AppContext.ACTION_FORCE_LOGOUT) {
                Intent().apply {
                    putExtra(AppContext.ACTION_FORCE_LOGOUT, true)
                    this@CreatePortRecommendActivity.setResult(Activity.RESULT_OK, this)
                    this@CreatePortRecommendActivity.finish()
                }
            }
        }

    }

    private fun setReceiver() {
        // Registered in onCreate and removed in onDestroy, so it keeps listening while the
        // activity is stopped in the background.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(broadCastReceiver, IntentFilter(AppContext.ACTION_FORCE_LOGOUT))
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches a finished activity.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(broadCastReceiver)
        super.onDestroy()
    }

}
