/*
 * Runs the withdrawal screen for one account: it collects an amount and an optional note, then
 * loads the user's bank accounts in the background. pmoney.getATSInfo reports back through
 * OnSuccess or OnFailed, which fill the bank-account slider and enable or disable the submit
 * button. On submit, the amount is checked against pmoneyObj.balance, the user confirms in a
 * dialog, and PMoneyConfirmOTP starts with the chosen accounts, amount and note. A local broadcast
 * receiver is registered in onCreate and unregistered in onDestroy. It waits for the OTP
 * submission, then sends a return broadcast and closes the screen. accountPmoneyNumbers must be
 * filled before invokeData runs, because both index it with activedIndex.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.AccountProfile
import FSM.Data.Model.PmoneyModel
import FSM.UI.Adapters.AccountATSPagerAdapter
import FSM.UI.Interface.IReturnGetATSInfo
import FSM.UI.Utility.NumberTextWatcher
import FSM.UI.Utility.SlidingAdapterSetup

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pst.fundsupermart.R
import com.smarteist.autoimageslider.SliderView

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

class WithdrawActivity : DaggerAppCompatActivity(), IReturnGetATSInfo {

    @Inject lateinit var pmoney : PmoneyViewModel
    @Inject lateinit var loginVM: LoginViewModel
    lateinit var pmoneyObj: PmoneyModel
    lateinit var adsAdapterATS: AccountATSPagerAdapter

    /**
     * Index of the selected account, used with accountPmoneyNumbers and getAccountForDisplay; it
     * is 0 when the caller passes no ARG_ACTIVE_INDEX extra.
     */
    var activedIndex: Int = 0
    var currentProfile: AccountProfile? = null
    /**
     * Filled in onCreate in the same order as getPmoneyAcct(), so activedIndex picks the matching
     * account number.
     */
    var accountPmoneyNumbers = ArrayList<String>()
    val checkID = 1

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The toolbar up arrow closes the screen without a result; any other item goes to the
            // default handling.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_withdraw)
        activedIndex = intent.getIntExtra(AppContext.ARG_ACTIVE_INDEX, 0)
        // The caller must supply a PmoneyModel under PMONEY_ACCOUNT_OBJ, or the !! throws here.
        pmoneyObj = intent.getParcelableExtra(AppContext.PMONEY_ACCOUNT_OBJ)!!
        initActionbar()
        // Registered before the OTP screen can be started, so the submission broadcast is not
        // missed.
        setReceiver()

        currentProfile = PortfolioManager.getInstance()!!.accountProfile
        for (i in 0 until PortfolioManager.getInstance()!!.getPmoneyAcct()!!.size) {
            accountPmoneyNumbers.add(PortfolioManager.getInstance()!!.getPmoneyAcct()!!.get(i).accountNo)
        }

        val tvAccNoTitle = findViewById<TextView>(R.id.tvAccNoTitle)
        tvAccNoTitle.text = PortfolioManager.getInstance()!!.getAccountForDisplay(activedIndex)

        val textAmount = findViewById<EditText>(R.id.etAmountMoney)
        // Amount text is later parsed after stripping commas, e.g. "1,500.25" becomes 1500.25.
        val ethWatcher = NumberTextWatcher(textAmount)
        textAmount.addTextChangedListener(ethWatcher)

        findViewById<EditText>(R.id.etCustomerNote).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The counter shows the note's full length, and it is left unchanged only when the
                // whole note text is exactly a single newline.
                if(!text!!.equals("\n")){
                    findViewById<TextView>(R.id.tvCountNoteTxt).setText("" + findViewById<EditText>(R.id.etCustomerNote).text.length)
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        });

        findViewById<Button>(R.id.btnWithdrawSubmit).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                val etAmountMoney = findViewById<EditText>(R.id.etAmountMoney)
                // Empty text or any value that parses to zero, such as "0.00", shows the
                // empty-amount toast instead of continuing.
                if(etAmountMoney.text.toString() != "" && etAmountMoney.text.toString().replace(",","").toDouble() != 0.0 ){
                    var overLimit = isOverAvailablePmoney()
                    if(overLimit){
                        // When the amount is over the balance, a dialog is shown, focus goes back
                        // to the amount field and no confirm dialog opens.
                        PortfolioManager.getInstance()!!.showDialog(this@WithdrawActivity, R.string.oops, getString(R.string.pmoney_available_over_limit))
                        findViewById<EditText>(R.id.etAmountMoney).requestFocus()
                        return
                    }
                    showConfirmDialog()
                    PortfolioManager.getInstance()!!.hideKeyboard(MMFManager.getContext()!!, getCurrentFocus()!!.getWindowToken())
                } else{
                    Toast.makeText(this@WithdrawActivity, resources.getString(R.string.pmoney_empty_amount), Toast.LENGTH_LONG).show()
                }
            }
        })

        invokeData()
    }

    /**
     * Compares the comma-stripped amount with the comma-stripped balance; with a balance of
     * "500.00", an amount of 500 is allowed and 500.01 is over.
     */
    fun isOverAvailablePmoney(): Boolean{
        val etAmount = findViewById<EditText>(R.id.etAmountMoney).text.toString()
        var overLimit = false
        if(etAmount.replace(",","").toDouble() > pmoneyObj.balance.replace(",","").toDouble()){
            overLimit = true
        }else
            overLimit = false
        return overLimit
    }

    fun initActionbar(){
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.withdraw)
    }

    fun setReceiver(){
        // Only broadcasts whose action is INTENT_SUBMITED_OTP reach handler.
        val filter = IntentFilter(AppContext.INTENT_SUBMITED_OTP)
        LocalBroadcastManager.getInstance(this).registerReceiver(handler, filter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handler)
        super.onDestroy()
    }

    // Once the OTP has been submitted, report the withdrawal back and close this screen
    var handler: BroadcastReceiver = object : BroadcastReceiver() {
        // The incoming intent's extras are ignored, and the return broadcast is sent through the
        // LocalBroadcastManager for MMFManager's context.
        override fun onReceive(context: Context?, intent: Intent?) {
            val returnIntent = Intent(AppContext.INTENT_RETURN_WITHDRAW)
            LocalBroadcastManager.getInstance(MMFManager.getContext()!!).sendBroadcast(returnIntent)
            finish()
        }
    }

    /**
     * The spinner shown here is hidden only by OnSuccess or OnFailed; onPostExecute does nothing
     * beyond the default.
     */
    fun invokeData(){
        val loadingView = findViewById<ProgressBar>(R.id.pdLoading)
        loadingView.visibility = View.VISIBLE

        @SuppressLint("StaticFieldLeak")
        val benefitTask = object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void): Void? {
                try {
                    // Runs off the main thread and passes this activity as the callback target for
                    // OnSuccess/OnFailed.
                    pmoney.getATSInfo(accountPmoneyNumbers[activedIndex], checkID, this@WithdrawActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
            }
        }
        benefitTask.execute()
    }

    /**
     * Only the positive button continues to the OTP screen; cancel just dismisses the dialog.
     */
    protected fun showConfirmDialog() {
        AlertDialog.Builder(this)
            .setMessage(resources.getString(R.string.pmoney_confirm_credit))
            .setTitle(resources.getString(R.string.notice))
            .setPositiveButton(resources.getString(R.string.confirm), object: DialogInterface.OnClickListener{
                override fun onClick(di: DialogInterface?, i: Int) {
                    directToOTPConfirm()
                }
            }).setNegativeButton(resources.getString(R.string.cancel), null)
            .show();
    }

    private fun directToOTPConfirm(){
        val intent = Intent(this, PMoneyConfirmOTP::class.java)
        // The slider's current position selects the bank account from user_ats_info, the same list
        // given to the slider adapter in OnSuccess.
        val index = SlidingAdapterSetup.getCurrentIndex()
        intent.putExtra(AppContext.ARG_ACCOUNT_NO, accountPmoneyNumbers[activedIndex])
        intent.putExtra(AppContext.ARG_ACCOUNT_ATS_NO, PortfolioManager.getInstance()!!.user_ats_info!!.get(index).bankAccountNo)
        // The amount is passed as raw text, commas included.
        intent.putExtra(AppContext.ARG_AMOUNT, findViewById<EditText>(R.id.etAmountMoney).text.toString())
        intent.putExtra(AppContext.ARG_TYPE_ACTION, PortfolioManager.WITHDRAW_ACT)
        intent.putExtra(AppContext.ARG_CUSTOMER_NOTE, findViewById<EditText>(R.id.etCustomerNote).text.toString())
        intent.putExtra(AppContext.ARG_CURRENT_ATS_INDEX, index)
        intent.putExtra(AppContext.ARG_CURRENT_PMONEY_INDEX, activedIndex)
        startActivity(intent)
    }

    override fun OnSuccess() {
        // The adapter is built from user_ats_info before the null or empty check below, so the
        // slider is set up in either case.
        adsAdapterATS = AccountATSPagerAdapter(PortfolioManager.getInstance()!!.user_ats_info, PortfolioManager.getInstance()!!.getCurrentLanguage(this))
        SlidingAdapterSetup.setupAdapter(findViewById<SliderView>(R.id.imageAccountSlide), adsAdapterATS, false)
        val loadingView = findViewById<ProgressBar>(R.id.pdLoading)
        loadingView.visibility = View.GONE
        // Submit is enabled only when at least one bank account is present, and infinite scrolling
        // is turned off in that case.
        if(PortfolioManager.getInstance()!!.user_ats_info != null && !PortfolioManager.getInstance()!!.user_ats_info!!.isEmpty()){
            findViewById<SliderView>(R.id.imageAccountSlide).setInfiniteAdapterEnabled(false);
            enalbleSubmitBtn()
        } else{
            disableSubmitBtn()
        }
    }

    /**
     * Shows the no-bank-account label and disables submit with the disabled style;
     * enalbleSubmitBtn reverses all three changes.
     */
    fun disableSubmitBtn(){
        findViewById<TextView>(R.id.tvNoAcctBank).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnWithdrawSubmit).isEnabled = false
        findViewById<Button>(R.id.btnWithdrawSubmit).background = getDrawable(R.drawable.button_disabled_style)
    }
    fun enalbleSubmitBtn(){
        findViewById<TextView>(R.id.tvNoAcctBank).visibility = View.GONE
        findViewById<Button>(R.id.btnWithdrawSubmit).isEnabled = true
        findViewById<Button>(R.id.btnWithdrawSubmit).background = getDrawable(R.drawable.button_enabled_style)
    }

    /**
     * A failed load shows the error as a toast, hides the spinner and blocks submit, so no
     * withdrawal can start without bank-account info.
     */
    override fun OnFailed(err: String?) {
        Toast.makeText(MMFManager.getContext()!!, err, Toast.LENGTH_LONG).show()
        val loadingView = findViewById<ProgressBar>(R.id.pdLoading)
        loadingView.visibility = View.GONE
        disableSubmitBtn()
    }
}
