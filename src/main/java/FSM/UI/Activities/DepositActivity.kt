/*
 * Runs the deposit screen for one Pmoney account, chosen by the index passed in the launching
 * intent. onCreate gathers the Pmoney account numbers, wires the widgets and then starts
 * invokeData. invokeData loads the user's bank (ATS) accounts in the background through
 * pmoney.getATSInfo, which reports back through OnSuccess() or OnFailed. A successful load fills
 * the bank slider and enables Submit. Submit checks the amount and sends the parameters from
 * getparam to submitDepositTransaction; success broadcasts INTENT_RETURN_DEPOSIT and closes the
 * screen, and failure shows a toast and re-enables Submit.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.AccountProfile
import FSM.Data.Model.DepositWithdrawParamsModel
import FSM.Data.Model.SubmitOTP
import FSM.UI.Adapters.AccountATSPagerAdapter
import FSM.UI.Interface.IReturnConfirmTransaction
import FSM.UI.Interface.IReturnGetATSInfo
import FSM.UI.Utility.NumberTextWatcher
import FSM.UI.Utility.SlidingAdapterSetup
import FSM.UI.Utility.ViewHelper

import android.content.Intent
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pst.fundsupermart.R
import com.smarteist.autoimageslider.SliderView

import dagger.android.support.DaggerAppCompatActivity

import java.net.URL
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

class DepositActivity : DaggerAppCompatActivity(), IReturnGetATSInfo, IReturnConfirmTransaction {
    /**
     * Index from the intent extra, default 0; it selects both the entry in accountPmoneyNumbers
     * and the account shown in the title.
     */
    var activedIndex: Int = 0
    var currentProfile: AccountProfile? = null
    private lateinit var adsAdapterATS: AccountATSPagerAdapter
    /**
     * Filled in onCreate in the order returned by getPmoneyAcct, so activedIndex refers to
     * positions in that list.
     */
    var accountPmoneyNumbers = arrayListOf<String>()
    /**
     * Passed to getATSInfo; its setter is private and this class never assigns it, so it stays 0
     * here.
     */
    var checkID: Int = 0
        private set
    @Inject
    lateinit var loginVM: LoginViewModel
    @Inject
    lateinit var pmoney: PmoneyViewModel

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_deposit)

        val intent = getIntent()
        activedIndex = intent.getIntExtra(AppContext.ARG_ACTIVE_INDEX, 0)
        initActionbar()
        currentProfile = PortfolioManager.getInstance()!!.getAccountProfile()
        // This must run before invokeData, because the background load indexes this list with
        // activedIndex.
        PortfolioManager.getInstance()!!.getPmoneyAcct()!!.forEach {
            accountPmoneyNumbers.add(it.accountNo)
        }
                setWidgetListener()
        invokeData()
    }
    private fun setWidgetListener(){
       findViewById<TextView>(R.id.tvAccNoTitle).setText( PortfolioManager.getInstance()!!.getAccountForDisplay(
               activedIndex
       ))
        findViewById<EditText>(R.id.etAmountMoney).addTextChangedListener(
                NumberTextWatcher( findViewById<EditText>(R.id.etAmountMoney))
        )
        findViewById<EditText>(R.id.etCustomerNote).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps the counter showing the note's current length, e.g. "abc" shows 3.
                if (s!! != "\n") {
                    findViewById<TextView>(R.id.tvCountNoteTxt).setText( findViewById<EditText>(R.id.etCustomerNote).getText().length.toString());
                }
            }
           }
        )
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // Commas are stripped before parsing, so "1,000" becomes 1000.0 and is accepted,
                // while an empty field or "0.00" stops the submit with a toast.
                if (findViewById<EditText>(R.id.etAmountMoney).text.toString()== ""||findViewById<EditText>(R.id.etAmountMoney).text.toString().replace(",","").toDouble() ==0.0){
                    findViewById<EditText>(R.id.etAmountMoney).requestFocus()
                    Toast.makeText(MMFManager.getContext(), this@DepositActivity.getResources().getString(R.string.pmoney_empty_amount),Toast.LENGTH_LONG).show();
                    return
                }
                // The spinner and disabled button block a second submit until OnSuccess closes the
                // screen or OnFailed re-enables the button.
                findViewById<View>(R.id.pbLoading).setVisibility(View.VISIBLE)
                findViewById<Button>(R.id.btnSubmit).setEnabled(false)
                PortfolioManager.getInstance()!!.hideKeyboard(MMFManager.getContext()!!,  this@DepositActivity.currentFocus!!.getWindowToken())
                pmoney.submitDepositTransaction(this@DepositActivity, getparam())
            }
        })
        findViewById<Button>(R.id.btnBankDeposite).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Opens the bank's own deposit page in a web view dialog, using the deposit URL
                // from app settings and the shared web view parameters; URL throws
                // MalformedURLException if that string is not a valid URL.
                var billPMTParam=PortfolioManager.getInstance()!!.initialWebviewParam()
                var requestURL = PortfolioManager.getInstance()!!.appSettings!!.depositUrl
                var url=URL(requestURL)

                ViewHelper.jsDialogBillPaymentWebView(this@DepositActivity,
                        this@DepositActivity.getResources().getString(R.string.deposit),
                        url.toString(),
                        billPMTParam).show()

            }})

    }
    fun initActionbar(){
        setSupportActionBar(findViewById(R.id.toolbar))
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setTitle(getResources().getString(R.string.deposit))
    }
    fun invokeData() {
        findViewById<ProgressBar>(R.id.pdLoading).setVisibility(View.VISIBLE)

        // getATSInfo runs off the main thread, so any exception is passed back with runOnUiThread
        // before widgets are touched.
        object : AsyncTask<Void, Void, Void>() {

            override fun doInBackground(vararg movie: Void): Void? {
                try {
                    pmoney.getATSInfo(accountPmoneyNumbers[activedIndex],checkID,this@DepositActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        findViewById<ProgressBar>(R.id.pdLoading).setVisibility(View.GONE)
                        // OnFailed re-enables Submit, but disableSubmitBtn runs right after it, so
                        // a failed load leaves Submit disabled and shows the no-bank-account
                        // message.
                        OnFailed(e.message ?: e.toString())
                        disableSubmitBtn()
                    }
                }

                return null
            }

            override fun onPostExecute(nothing: Void?) {
                super.onPostExecute(nothing)

            }
        }.execute()

    }
    fun getparam(): DepositWithdrawParamsModel {
        var obj = DepositWithdrawParamsModel()

        val c = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        // Dividing milliseconds by 1000 gives whole seconds; for example, 1700000000123 ms becomes
        // 1700000000, which getTime then returns unchanged. The GMT zone does not change the epoch
        // value.
        val unixEpoch = Date(c.getTime().getTime() / 1000)
        val currentEpochSec =unixEpoch.getTime()
        // SlidingAdapterSetup.getCurrentIndex() is the slider position, so the request uses the bank
        // account currently on screen.
        var atsSelected= PortfolioManager.getInstance()!!.user_ats_info!!.get(SlidingAdapterSetup.getCurrentIndex())
        // Built as the Pmoney account number, a hyphen and PMONEY_CODE, e.g. "123456-" followed by
        // that code.
        obj.accountNo = accountPmoneyNumbers[activedIndex] +"-"+ PortfolioManager.PMONEY_CODE
        obj.transDate=currentEpochSec.toString();
        // Parsed the same way as in the submit check, so the amount sent matches the value that
        // passed validation.
        obj.amount = findViewById<EditText>(R.id.etAmountMoney).text.toString().replace(",","").toDouble();//input
        obj.payChannel = PortfolioManager.ATS_CHANAL;
        obj.customerNote = findViewById<EditText>(R.id.etCustomerNote).text.toString();//input
        obj.createdUser = PortfolioManager.getInstance()!!.username;
        obj.ownerSystem =  PortfolioManager.OWNER_SYSTEM;
        // The customer bank fields come from the ATS entry shown in the slider, so they depend on
        // OnSuccess() having loaded user_ats_info.
        obj.customerBankAccNo =  atsSelected!!.bankAccountNo;
        obj.customerBankBranchCode = atsSelected!!.bankBranchCode;
        obj.customerBankCode = atsSelected!!.bankCode;

        return obj
        }
    /**
     * Called after the ATS load succeeds. It rebuilds the slider adapter from the stored ATS list
     * in the current language, then enables Submit only if that list is non-null and non-empty.
     */
    override fun OnSuccess() {
        var user_ats_info= PortfolioManager.getInstance()!!.getUser_ats_info()
        var currentLang = PortfolioManager.getInstance()!!.getCurrentLanguage(this)
        adsAdapterATS = AccountATSPagerAdapter(user_ats_info,currentLang)
        SlidingAdapterSetup.setupAdapter( findViewById(R.id.imageAccountSlide),adsAdapterATS, false);
        findViewById<ProgressBar>(R.id.pdLoading).setVisibility(View.GONE)
        if ( PortfolioManager.getInstance()!!.getUser_ats_info() ==null|| PortfolioManager.getInstance()!!.getUser_ats_info()!!.isEmpty() ){
            disableSubmitBtn()
        }else{
            // Infinite scrolling is turned off, which keeps the slider position within the list
            // used by getparam.
            findViewById<SliderView>(R.id.imageAccountSlide).setInfiniteAdapterEnabled(false);
            enalbleSubmitBtn()
        }

    }
    /**
     * Called after the deposit is submitted. The local broadcast tells other screens that a
     * deposit happened.
     */
    override fun OnSuccess(submit_res: SubmitOTP) {
        val intentReturnDepositException = Intent(AppContext.INTENT_RETURN_DEPOSIT)
        LocalBroadcastManager.getInstance(MMFManager.getContext()!!).sendBroadcast(intentReturnDepositException)
        findViewById<View>(R.id.pbLoading).setVisibility(View.GONE)
        finish()
        // The toast uses the application context, so it still appears after finish(). "[tranID]"
        // is replaced with the returned transactionId, e.g. "TX42".
        Toast.makeText(MMFManager.getContext()!!, MMFManager.getContext()!!.getResources().getString(R.string.pmoney_commit_success).replace("[tranID]",submit_res!!.transactionId),Toast.LENGTH_LONG).show();
    }
    /**
     * Serves both a failed ATS load and a failed submit. It hides the submit spinner and lets the
     * user try again.
     */
    override fun OnFailed(err: String?) {
        Toast.makeText(MMFManager.getContext()!!,err,Toast.LENGTH_LONG).show();
        findViewById<View>(R.id.pbLoading).setVisibility(View.GONE)
        findViewById<Button>(R.id.btnSubmit).setEnabled(true)
    }
    /**
     * Swaps the slider for the no-bank-account message and greys out Submit, since a deposit needs
     * a selected bank account.
     */
    fun disableSubmitBtn(){
        findViewById<TextView>(R.id.tvNoAcctBank).setVisibility(View.VISIBLE)
        findViewById<SliderView>(R.id.imageAccountSlide).setVisibility(View.INVISIBLE)
        findViewById<Button>(R.id.btnSubmit).setEnabled(false)
        findViewById<Button>(R.id.btnSubmit).setBackground(getDrawable(R.drawable.button_disabled_style));
    }
    /**
     * Reverses disableSubmitBtn once at least one bank account is available.
     */
    fun enalbleSubmitBtn(){
        findViewById<TextView>(R.id.tvNoAcctBank).setVisibility(View.GONE)
        findViewById<SliderView>(R.id.imageAccountSlide).setVisibility(View.VISIBLE)
        findViewById<Button>(R.id.btnSubmit).setEnabled(true)
        findViewById<Button>(R.id.btnSubmit).setBackground(getDrawable(R.drawable.button_enabled_style));
    }
}
