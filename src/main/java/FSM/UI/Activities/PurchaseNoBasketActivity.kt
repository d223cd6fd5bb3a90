/*
 * Hosts PurchaseNoBasketFragment so the user can enter a fund buy or sell order, then sends the
 * order on to ConfirmationNoBasketActivity. onCreate reads the intent extras and registers a local
 * forced-logout receiver, and setUI builds the fragment's argument bundle and chooses which button
 * is shown. On submit, sendSubmit checks the order date and payment method held in purchaseEvent,
 * and checks the P-Money balance on buys before showConfirm launches confirmation for a result.
 * That result can send the user to OrderStatusActivity and clear the task, while a forced-logout
 * broadcast returns RESULT_OK with a flag and finishes.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext.Companion.ACTION_FORCE_LOGOUT
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_ACTION_CLICK_MODE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_EXPIRED_DATE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FROM_SCREEN
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_AIMED_SIMPORT_IMPORT
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_OBJ_SELECTED
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_PURCHASE_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_IPO_REQUEST_CODE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_IS_REDIRECT_TO_TRADE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_ORDER_DATE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_ORDER_STATUS_REDIRECT
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PAYMENT_OPTIONAL
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PAYMENT_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PURCHASE_VALUE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_SELL_INDEX_TAB
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_SIMPORT_CARD_OBJ
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TITLE_PURCHASE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_BUY
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_SELL
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_SWITCH
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.PmoneyBalanceModel
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.UI.Fragments.PurchaseNoBasketFragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pst.fundsupermart.R

import io.realm.Realm

import javax.inject.Inject

import org.jetbrains.anko.doAsync

class PurchaseNoBasketActivity : FundPurchaseActivity() {

    @Inject
    lateinit var pmoney: PmoneyViewModel
    /**
     * Written on a background thread in onResume and read on the main thread in
     * checkPmoneyBalance, so the field is volatile, and readers must check isInitialized because
     * the fetch may not have finished.
     */
    @Volatile
    lateinit var pmoneyBalance: PmoneyBalanceModel

    /**
     * Stays -1 when the extra is missing. It is used as the title of every validation dialog and
     * compared with R.string.more_ipo_rollover.
     */
    var titlePurchase = -1
    /**
     * Stays empty unless the title is the rollover one, but setUI always passes it to the
     * fragment.
     */
    var expiredDateForIPO = ""

    /**
     * Registered in setReceiver during onCreate and unregistered in onDestroy, so it only reacts
     * while this activity exists.
     */
    val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == ACTION_FORCE_LOGOUT) {
                // Shadows the incoming intent. The extra tells the calling activity that the
                // finish came from a forced logout and not from a normal result.
                val intent = Intent().apply {
                    putExtra(ACTION_FORCE_LOGOUT, true)
                }
                this@PurchaseNoBasketActivity.setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setObserve()
        getParameter()
        setReceiver()
    }
    private fun setObserve(){
        // Runs each time the payment method changes. An empty method leaves the submit button as
        // it was, and a non-empty one copies isEnableBtn, which must already hold a value or the
        // !! throws.
        purchaseEvent.paymentMethod.observe(this, Observer {
            if (it!!.isNotEmpty()) {
                if (purchaseEvent.isEnableBtn.value!!) {
                    enableSubmitBtn(true)
                } else {
                    enableSubmitBtn(false)
                }
            }
        })
    }

    private fun getParameter() {
        titlePurchase = intent.getIntExtra(ARG_TITLE_PURCHASE, -1)
        // Defaults to true when absent. Later it is handed to setPurchaseFinish when the order is
        // confirmed.
        isRedirectToTrade = intent.getBooleanExtra(ARG_IS_REDIRECT_TO_TRADE, true)
        // Defaults to a buy when the caller sets no purchase type.
        actionType = intent.getCharExtra(ARG_FUND_PURCHASE_TYPE, ARG_TRADE_BUY)
        if (titlePurchase == R.string.more_ipo_rollover) {
            // Callers that open the rollover title must supply ARG_EXPIRED_DATE, or the !! throws
            // during onCreate.
            expiredDateForIPO = intent.getStringExtra(ARG_EXPIRED_DATE)!!
        }
    }

    override fun setUI() {

        val ft = supportFragmentManager.beginTransaction()
        val bundle = Bundle()

        // Realm is opened only to read the NAV and is closed straight after, before the value is
        // used.
        val realm = Realm.getDefaultInstance()
        val vm = fundVM

        val nav = vm.getNav(realm,activedFundName)
        realm.close()

        // An existing preSubmitOrderInfoObj is reused as is. A new one needs fundSelected to be
        // set, or the !! throws.
        if (preSubmitOrderInfoObj == null) {
            preSubmitOrderInfoObj = PreSubmitOrderInfo(nav, false,false,false,false, fundSelected!!.availableUnits,fundSelected!!.currentValue,null,activedFundName)
        }
        bundle.putParcelable(ARG_FUND_OBJ_SELECTED, preSubmitOrderInfoObj)
        bundle.putChar(ARG_FUND_PURCHASE_TYPE, actionType)
        bundle.putString(ARG_PURCHASE_VALUE, value)
        bundle.putChar(ARG_ACTION_CLICK_MODE,click_mode)
        bundle.putChar(ARG_SELL_INDEX_TAB,setSellTab)
        bundle.putChar(ARG_FROM_SCREEN,fromPage)
        bundle.putString(ARG_EXPIRED_DATE, expiredDateForIPO)
        bundle.putParcelable(ARG_SIMPORT_CARD_OBJ,portCardObj)
        purchaseFragment = PurchaseNoBasketFragment()
        purchaseFragment!!.arguments = bundle
        ft.replace(R.id.loFundPurchaseContent, purchaseFragment!!)
        // Unlike commit, this does not throw if the activity has already saved its state, but the
        // change may then be lost on restore.
        ft.commitAllowingStateLoss()

        purchaseEvent.clearAllValue()

        // In import mode the normal submit button is hidden. The import button reads "import" for
        // buys and "sell" for any other action type.
        if(fromPage == ARG_FUND_AIMED_SIMPORT_IMPORT){
            findViewById<Button>(R.id.btnSubmit).visibility = View.GONE
            findViewById<Button>(R.id.btnImportToSimport).visibility = View.VISIBLE
            if(actionType == ARG_TRADE_BUY){
                findViewById<Button>(R.id.btnImportToSimport).text = this.resources.getString(R.string.simport_import)
            }
            else{
                findViewById<Button>(R.id.btnImportToSimport).text = this.resources.getString(R.string.simport_sell)
            }
        }else{
            findViewById<Button>(R.id.btnSubmit).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnImportToSimport).visibility = View.GONE
        }

        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
        PortfolioManager.getInstance()!!.clearKeeper()
        // Fetched off the main thread on every resume. checkPmoneyBalance reads pmoneyBalance, so
        // a P-Money buy submitted before this finishes is treated as having too little balance.
        doAsync {
            pmoneyBalance = pmoney.getPmoneyBalance(this@PurchaseNoBasketActivity, PortfolioManager.getInstance()!!.getCurrentProfile()!!.accountNo)!!
        }
    }

    override fun sendSubmit(commitValue : String) {

        // Checks run in order, so a missing date is reported before a missing payment method. Only
        // an empty string counts as missing, and a null value falls through to the last branch.
        when {
            purchaseEvent.orderDate.value == "" -> {
                showDialog(this, titlePurchase, getString(R.string.text_fbp_invest_date_alert))
            }
            purchaseEvent.paymentMethod.value == "" -> {
                // The wording depends on direction: buys ask for a payment method, and other
                // action types ask where to receive the proceeds.
                val msg : String = if(actionType == ARG_TRADE_BUY){
                    getString(R.string.please_select_payment)
                }
                else{
                    getString(R.string.please_select_receive)
                }
                showDialog(this, titlePurchase, msg)
            }
            else -> {
                // Only P-Money buys have their balance checked. P-Money sells and every other
                // payment method go straight to confirmation.
                if (purchaseEvent.paymentMethod.value == "P-Money") {
                    if (actionType == ARG_TRADE_BUY) {
                        checkPmoneyBalance(commitValue)
                    } else {
                        showConfirm(commitValue)
                    }
                } else {
                    showConfirm(commitValue)
                }
            }
        }
    }

    private fun checkPmoneyBalance(commitValue: String) {
        if (!::pmoneyBalance.isInitialized || pmoneyBalance.availableBalance < commitValue.toDouble()) {
            showDialog(this, titlePurchase, getString(R.string.error_pmoney_balance_not_enough))
        } else {
            showConfirm(commitValue)
        }
    }

    fun showConfirm(commitValue: String) {
        // The order is kept in MMFManager's basket keeper only for buys or sells that did not come
        // from the switch page.
        if(actionType == ARG_TRADE_SELL || actionType == ARG_TRADE_BUY){
            if(fromPage != ARG_TRADE_SWITCH){
                val fundCode = purchaseFragment!!.getFundCode()
                val tabIndex = purchaseFragment!!.getTabIndex()
                MMFManager.getInstance(MMFManager.getContext()!!).addToBasketKeeper(fundCode,commitValue,click_mode,actionType,tabIndex)
                keepPreSubmitOrderInfo()
            }
        }
        // purchaseEvent is marked finished before confirmation opens, carrying the redirect flag
        // read in getParameter.
        purchaseEvent.setPurchaseFinish(true, isRedirectToTrade)
        val intent = Intent(MMFManager.getContext(), ConfirmationNoBasketActivity::class.java).apply {
            val orderDateOptional = purchaseEvent.orderDate.value
            putExtra(ARG_ORDER_DATE, orderDateOptional)
            putExtra(ARG_PAYMENT_OPTIONAL, purchaseEvent.paymentMethod.value)
            putExtra(ARG_PAYMENT_TYPE, purchaseEvent.paymentMethodType.value)
        }
        // The reply comes back to onActivityResult under the same request code.
        startActivityForResult(intent, ARG_IPO_REQUEST_CODE)
    }

    private fun setReceiver() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(broadCastReceiver, IntentFilter(ACTION_FORCE_LOGOUT))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data, the matching request code and a true redirect extra leads
        // to order status. Any other result leaves the user on this screen.
        if(resultCode == RESULT_OK){
            if(data != null){
                if(requestCode == ARG_IPO_REQUEST_CODE){
                    val isRedirectToStatus =  data.getBooleanExtra(ARG_ORDER_STATUS_REDIRECT,false)
                    if(isRedirectToStatus){

                        val intent = Intent(MMFManager.getContext(),OrderStatusActivity::class.java)
                        startActivity(intent)

                        // OrderStatusActivity is started first, so finishAffinity closes this
                        // activity and the ones below it in the task, leaving order status on
                        // screen.
                        finishAffinity()
                    }
                }
            }
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, which pairs with the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastReceiver)
        super.onDestroy()
    }
}
