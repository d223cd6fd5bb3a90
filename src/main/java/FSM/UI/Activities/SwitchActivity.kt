/*
 * Runs the screen for switching holdings out of one fund and into another. onCreate reads the
 * selected fund from the intent, wires the continue button, observes the switch-in and switch-out
 * funds held in purchaseEvent, then requests pre-submit info; that request's success callback
 * checks the info and shows TradeSwitchFragment with it. Pressing continue validates both legs on
 * a background thread through validVM, and a passing result opens PurchaseConfirmationActivity
 * with request code 1. A loading dialog is shown before each request and dismissed in its
 * callbacks.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.CoreManagement.ViewModels.ValidationViewModel
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.SubmitStatusModel
import FSM.Data.Model.ValidationModel
import FSM.Data.Model.ValidationResponseModel
import FSM.UI.Fragments.TradeSwitchFragment
import FSM.UI.Interface.IReturnForceBack
import FSM.UI.Interface.IReturnPreSubmitOrderInfo
import FSM.UI.Interface.IReturnSellValidation
import FSM.UI.Interface.IReturnSubmitStatus

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import javax.inject.Inject

import org.jetbrains.anko.doAsync

import com.pst.fundsupermart.R

import kotlinx.android.synthetic.main.activity_switch.*

class SwitchActivity : FSMBaseActivity(), IReturnSellValidation, IReturnSubmitStatus, IReturnPreSubmitOrderInfo,IReturnForceBack {

    @Inject lateinit var loginVM: LoginViewModel
    @Inject lateinit var portfolio: PortfolioViewModel
    @Inject lateinit var purchaseEvent: PurchaseEventViewModel
    // Set only by the observers in observeValue and read in setSwitchParam; reading them before an
    // observer has delivered a value throws UninitializedPropertyAccessException.
    lateinit var switchInFund: PreSubmitOrderInfo
    lateinit var switchOutFund: PreSubmitOrderInfo
    @Inject lateinit var validVM: ValidationViewModel

    // Empty until getData runs; getPreSubmitOrderInfo passes it on, so getData must come first in
    // onCreate.
    var fundSelected: String = ""
    // One fragment instance is kept: setSwitchUI gives it its arguments and validSwitchCondition
    // later reads the tab index and entered value from it.
    var switchFragment = TradeSwitchFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_switch)
        var title = resources.getString(R.string.switch_fund)
        initActionbar(title)

        getData()
        setwidgetListener()
        observeValue()
        getPreSubmitOrderInfo()
    }

    // Asks for pre-submit info for the account number, the selected fund and the switch-out
    // transaction id; the answer arrives in OnSuccess(PreSubmitOrderInfo?) or Onfailed, and both
    // dismiss the loading dialog.
    fun getPreSubmitOrderInfo() {
        PortfolioManager.getInstance()!!.showLoadingDialog(this)
        portfolio.getPresubmitOrderInfo(
            PortfolioManager.getInstance()!!.accountProfile!!.accountNo, fundSelected,
            PortfolioManager.getInstance()!!.getTransactionId(AppContext.ARG_TRADE_SWITCH_OUT),
            this
        )
    }

    private fun observeValue() {
        // Both observers apply !! to the emitted value, so a null emission throws instead of
        // clearing the field.
        purchaseEvent.switchInFund.observe(this, Observer<PreSubmitOrderInfo?> {
            switchInFund = it!!
        })
        purchaseEvent.switchOutFund.observe(this, Observer<PreSubmitOrderInfo?> {
            switchOutFund = it!!
        })
    }

    private fun setwidgetListener() {
        btnContinue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The button is disabled at once so repeated taps cannot start a second
                // validation; it is enabled again in OnSuccess(ValidationResponseModel) or OnFailed.
                btnContinue.isEnabled = false
                validSwitchCondition()
            }
        })
    }

    private fun getData() {
        // The !! throws if the launching intent lacks ARG_FUND_SELECTED.
        fundSelected = intent.getStringExtra(AppContext.ARG_FUND_SELECTED)!!
    }


    // Arguments mark switch-out as the default side, turn off redirect to trade and carry the
    // pre-submit object the fragment builds its view from.
    private fun setSwitchUI(swoObj: PreSubmitOrderInfo) {

        val bundle = Bundle()
        bundle.putBoolean(AppContext.ARG_DEFAULT_SWITCH_OUT, true)
        bundle.putString(AppContext.ARG_FUND_SELECTED, fundSelected)
        bundle.putBoolean(AppContext.ARG_IS_REDIRECT_TO_TRADE,false)
        bundle.putParcelable(AppContext.ARG_PRESUBMIT_OBJ, swoObj)
        val fm = supportFragmentManager
        switchFragment.arguments = bundle
        val ft = fm.beginTransaction()
        // The fragment goes on the back stack, but onBackPressed finishes the activity right after
        // super, so back closes the whole screen.
        ft.replace(R.id.fragment_switch, switchFragment).addToBackStack(null)
        ft.commit()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled: Boolean
        when (item.itemId) {
            // The toolbar up button closes the screen without going through onBackPressed.
            android.R.id.home -> {
                finish()
                handled = true
            }
            else -> {
                handled = super.onOptionsItemSelected(item)
            }
        }
        return handled
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun validSwitchCondition() {
        // Validation starts only when both funds are flagged as set; a null flag value makes !!
        // throw.
        if (purchaseEvent.isSetSwitchInFund.value!!) {
            if (purchaseEvent.isSetSwitchOutFund.value!!) {
                var objswitchIn = purchaseEvent.switchInFund.value!!
                var objswitchOut = purchaseEvent.switchOutFund.value!!

                // param1 describes the switch-out leg; of the two transactionType assignments, the
                // switch-out one is the value that remains.
                var param1 = ValidationModel()
                param1.fundCode = objswitchOut.fundCode
                param1.transactionType =
                    AppContext.transactionActionSell.toString()
                param1.transactionType =
                    AppContext.transactionActionSwitchOut.toString()

                // The price tab switches by value, any other tab by units
                param1.units = 0.0
                param1.value = 0.0
                // For example, with 500 entered on the price tab param1 gets value 500.0 and units
                // 0.0; on another tab it gets units 500.0 and value 0.0.
                if (switchFragment.getTabIndx() == AppContext.ARG_PRICE_TAB) {
                    param1.value = switchFragment.getValue()
                }else {
                    param1.units = switchFragment.getValue()
                }

                // The switch-in leg is validated by fund code alone.
                var param2 = ValidationModel()
                param2.fundCode = objswitchIn.fundCode

                PortfolioManager.getInstance()!!.showLoadingDialog(this)
                btnContinue.isEnabled = false

                // The check runs inside doAsync, off the main thread; results return through
                // OnSuccess(ValidationResponseModel?) or OnFailed.
                doAsync {
                    validVM.checkValidationSwitchPurchase(param2, param1, this@SwitchActivity)
                }

            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared purchase event values so they do not carry over past this screen.
        purchaseEvent.clearAllValue()
    }

    override fun OnSuccess(valid_res: ValidationResponseModel?) {
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
        btnContinue.isEnabled = true
        // A false status with a message shows an alert; with no message a toast is shown instead,
        // e.g. "Response Status : false \n message : null!".
        if (!valid_res!!.status) {
            if (valid_res.message != null) {
                AlertDialog.Builder(this@SwitchActivity).setTitle(R.string.oops)
                    .setMessage(valid_res.message).setCancelable(false)
                    .setNegativeButton(R.string.close, null).show()
            } else {
                val response_message =
                    "Response Status : " + valid_res.status + " \n message : " + valid_res.message + "!"
                Toast.makeText(this@SwitchActivity, response_message, Toast.LENGTH_LONG).show()
            }
        } else {
            initialIntent()
        }

    }

    private fun initialIntent() {
        val intent = Intent(this@SwitchActivity, PurchaseConfirmationActivity::class.java)
        with(purchaseEvent) {
            // The active trade tab is set to switch before the confirmation screen starts.
            localActiveTradeTypeTab.value = AppContext.ARG_TRADE_SWITCH
        }
        setSwitchParam(intent)
        startActivityForResult(intent, 1)
    }


    private fun setSwitchParam(intent: Intent) {
        intent.putExtra(AppContext.ARG_SWITCH_IN_FUND, switchInFund)
        intent.putExtra(AppContext.ARG_SWITCH_OUT_FUND, switchOutFund)
        // The switching value sent is the text currently shown in tvTotalTransaction, not a
        // number.
        intent.putExtra(AppContext.ARG_SWITCHING_VALUE, tvTotalTransaction.text.toString())
        intent.putExtra(AppContext.ARG_UNITTYPE_VALUE, purchaseEvent.unitTypeValue.value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the confirmation screen; only an OK result whose data has the
        // order-status redirect flag is handed back to this screen's caller, and then this screen
        // closes.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null)
                    return

                if (data.getBooleanExtra(AppContext.ARG_ORDER_STATUS_REDIRECT, false)) {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                    return

                }
            }
        } else if (requestCode == AppContext.ACTIVITY_REQUEST_ASSESSMENT) {

            // With data carrying ACTION_DO_ASSESSMENT set to true, the compliance update URL is
            // opened; with no data at all the screen closes.
            if (data != null) {
                if (data.getBooleanExtra(AppContext.ACTION_DO_ASSESSMENT,false)==true){
                    PortfolioManager.getInstance()!!.handleWebActionRow(this
                            ,PortfolioManager.getInstance()!!.signinDataModel!!.updateComplianceUrl
                            , R.string.update_kyc)
                }
            } else {
                finish()

            }
        }
    }

    override fun OnSuccess(obj: SubmitStatusModel) {
        // parseBoolean is true only for "true" ignoring case, so any other status, null included,
        // shows the message.
        if (!java.lang.Boolean.parseBoolean(obj.status)) {
            Toast.makeText(this@SwitchActivity, obj.message, Toast.LENGTH_LONG).show()
        }

    }

    // Validation failure dismisses the dialog and enables continue again so the user can retry.
    override fun OnFailed(err: String?) {
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
        btnContinue.isEnabled = true
        Toast.makeText(this@SwitchActivity, err, Toast.LENGTH_LONG).show()
    }

    override fun OnSuccess(swoObj: PreSubmitOrderInfo?) {
        // checkPresubmitInfo runs for switch-out before the fragment is shown; a null object makes
        // !! throw before the dialog is dismissed.
        validVM.checkPresubmitInfo(this,AppContext.ARG_TRADE_SWITCH_OUT,swoObj!!,this)
        setSwitchUI(swoObj)
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    override fun Onfailed(err: String?) {
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
        // The toast uses MMFManager.context rather than this activity.
        Toast.makeText(MMFManager.context,err,Toast.LENGTH_LONG).show()
    }

    override fun OnForceBack() {
        finish()
    }


}
