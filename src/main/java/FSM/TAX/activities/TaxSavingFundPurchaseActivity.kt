/*
 * Shows the tax-saver purchase form in a fragment and checks the order date and payment method on
 * submit. It tests the P-Money balance when that method is chosen, then opens the tax-saving
 * confirmation screen. The balance is reloaded in the background on every resume into
 * pmoneyBalance, which the submit path reads on the main thread. A local receiver registered in
 * onCreate and removed in onDestroy ends the screen with a forced-logout result.
 */
package FSM.TAX.activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.PmoneyBalanceModel
import FSM.TAX.Fragments.TaxSaverFundPurchaseFragment
import FSM.UI.Activities.FundPurchaseActivity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import javax.inject.Inject

import org.jetbrains.anko.doAsync

import com.pst.fundsupermart.R

class TaxSavingFundPurchaseActivity: FundPurchaseActivity() {

    /**
     * onResume reads this, so it must be injected by then, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var pmoney: PmoneyViewModel

    /**
     * Stays uninitialized until the first background load assigns it, which is why
     * checkPmoneyBalance tests isInitialized.
     */
    lateinit var pmoneyBalance: PmoneyBalanceModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setReceiver()
    }

    /**
     * Packs the inherited order state into a bundle and replaces the content container with a new
     * TaxSaverFundPurchaseFragment. It then resets purchaseEvent, the shared state that sendSubmit
     * later reads.
     */
    override fun setUI(){
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putParcelable(AppContext.ARG_FUND_OBJ_SELECTED, preSubmitOrderInfoObj)
        bundle.putChar(AppContext.ARG_FUND_PURCHASE_TYPE,actionType)
        bundle.putString(AppContext.ARG_PURCHASE_VALUE,value)
        bundle.putChar(AppContext.ARG_ACTION_CLICK_MODE,click_mode)
        bundle.putChar(AppContext.ARG_SELL_INDEX_TAB,setSellTab)
        bundle.putChar(AppContext.ARG_FROM_SCREEN,fromPage)


        // showConfirm dereferences purchaseFragment, so setUI must have run before any submit.
        purchaseFragment = TaxSaverFundPurchaseFragment()
        purchaseFragment!!.setArguments(bundle)
        ft.replace(R.id.loFundPurchaseContent, purchaseFragment!!)
        ft.commit()
        purchaseEvent.clearAllValue()
    }

    override fun onResume() {
        super.onResume()
        PortfolioManager.getInstance()!!.clearKeeper()

        // Runs on every resume off the main thread. A P-Money submit before this load completes
        // is treated as having too little balance.
        doAsync {
            // The balance is looked up for the current profile's account number, and the !! calls
            // throw inside the background block if the profile or the result is null.
            pmoneyBalance = pmoney.getPmoneyBalance(this@TaxSavingFundPurchaseActivity,PortfolioManager.getInstance()!!.currentProfile!!.accountNo)!!
        }
    }

    /**
     * Checks run in a fixed order: an empty order date, then an empty payment method, then
     * P-Money, then any other method. For example, with a date set, an empty method and a sell,
     * the user gets the please_select_receive prompt.
     */
    override fun sendSubmit(commitValue:String) {
        // Only the empty string triggers the alert, so a null date falls through to the else
        // branch.
        when (purchaseEvent.orderDate.value) {
            "" -> showDialog(this@TaxSavingFundPurchaseActivity, R.string.tax_saver, this@TaxSavingFundPurchaseActivity.getString(
                    R.string.text_fbp_invest_date_alert
            ))
            else -> {
                when (purchaseEvent.paymentMethod.value) {
                    "" -> when (actionType) {
                        AppContext.ARG_TRADE_BUY -> showDialog(
                                this@TaxSavingFundPurchaseActivity,
                                R.string.tax_saver,
                                this@TaxSavingFundPurchaseActivity.getString(R.string.please_select_payment)
                        )
                        else -> showDialog(
                                this@TaxSavingFundPurchaseActivity,
                                R.string.tax_saver,
                                this@TaxSavingFundPurchaseActivity.getString(R.string.please_select_receive)
                        )
                    }
                    else -> {
                        // This is an exact match on the text "P-Money", and every other method
                        // goes straight to confirmation.
                        when(purchaseEvent.paymentMethod.value){
                            "P-Money"->{
                                checkPmoneyBalance(commitValue)
                            }

                            else->{
                                showConfirm(commitValue)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns null when blocked and otherwise the Unit from showConfirm. For example, an available
     * balance of "500.00" and a commit value of "1000" compare as 500.0 < 1000.0, so the dialog is
     * shown.
     */
    private fun checkPmoneyBalance(commitValue:String):Unit?{
        if(!::pmoneyBalance.isInitialized || pmoneyBalance.availableBalance.toDouble() < commitValue.toDouble()){
            this@TaxSavingFundPurchaseActivity.showDialog(
                    this@TaxSavingFundPurchaseActivity
                    ,R.string.tax_saver,
                    this@TaxSavingFundPurchaseActivity.getString(R.string.error_pmoney_balance_not_enough))
            return null
        }else{
           return showConfirm(commitValue)
        }
    }
    /**
     * For a buy or sell that did not come from a switch, it stores the fund code, amount, mode,
     * type and tab in the basket keeper and keeps the pre-submit info. It then marks the purchase
     * finished and opens confirmation with the date and payment details.
     */
    fun showConfirm(commitValue:String){
        if ((actionType == AppContext.ARG_TRADE_SELL || actionType == AppContext.ARG_TRADE_BUY) && fromPage != AppContext.ARG_TRADE_SWITCH) {
            val fundCode = purchaseFragment!!.getFundCode()
            val tabIndex = purchaseFragment!!.getTabIndex()
            MMFManager.getInstance(MMFManager.context!!).addToBasketKeeper(fundCode, commitValue, click_mode, actionType, tabIndex)
            keepPreSubmitOrderInfo()
        }

        purchaseEvent.setPurchaseFinish(true, true)
        // The intent is built from MMFManager.context, not from this activity.
        val intent = Intent(MMFManager.context, TaxSavingPurchaseConfirmationActivity::class.java)
        intent.putExtra(AppContext.ARG_ORDER_DATE, purchaseEvent.orderDate.value)
        intent.putExtra(AppContext.ARG_PAYMENT_OPTIONAL, purchaseEvent.paymentMethod.value)
        intent.putExtra(AppContext.ARG_PAYMENT_TYPE, purchaseEvent.paymentMethodType.value)
        startActivity(intent)

    }
    private fun setReceiver(){
        // Listens only for ACTION_FORCE_LOGOUT broadcasts sent through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this!!).registerReceiver(broadCastReceiver, IntentFilter(AppContext.ACTION_FORCE_LOGOUT))
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches a finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastReceiver)
        super.onDestroy()
    }

    /**
     * Returns RESULT_OK with the logout flag set to true, the same key TaxSavingFundDependOnAMC
     * checks when relaying a logout.
     */
    val broadCastReceiver = object : BroadcastReceiver() {

        override fun onReceive(contxt: Context, intent: Intent?) {

            when (intent?.getAction()) {
                AppContext.ACTION_FORCE_LOGOUT -> {
                    // This new intent shadows the received one and carries only the flag.
                    val intent  = Intent()
                    intent.putExtra(AppContext.ACTION_FORCE_LOGOUT,true)
                    this@TaxSavingFundPurchaseActivity.setResult(Activity.RESULT_OK,intent)
                    this@TaxSavingFundPurchaseActivity.finish()
                }
            }
        }
    }
}
