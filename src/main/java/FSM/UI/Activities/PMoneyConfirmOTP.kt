/*
 * A screen for confirming a P-money withdrawal with a one-time password sent by SMS. On creation
 * it reads the transaction details from the launching intent, shows the user's phone number and
 * requests an OTP at once. It answers two callback interfaces: the OTP-request reply stores the
 * reference code and token in PortfolioManager's shared otpParam, and the submit reply reports the
 * outcome. Typing the sixth character starts the submit, which writes the entered code into that
 * same otpParam and then passes the withdrawal details to the view model.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.DepositWithdrawParamsModel
import FSM.Data.Model.PmoneyOTPModel
import FSM.Data.Model.SubmitOTP
import FSM.UI.Interface.IReturnConfirmTransaction
import FSM.UI.Interface.IReturnOTPResponse
import FSM.UI.Utility.CustomProgressBar

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.android.synthetic.main.otp_request.*

import org.jetbrains.anko.doAsync

class PMoneyConfirmOTP : DaggerAppCompatActivity(), IReturnOTPResponse, IReturnConfirmTransaction {
    /**
     * Handles the OTP-request reply by saving its reference code and token in the shared otpParam,
     * showing the reference on screen and closing the progress dialog that invokeOTPRequest
     * opened.
     */
    override fun OnSuccess(otp_res: PmoneyOTPModel) {
        PortfolioManager.getInstance()!!.otpParam!!.ref_code = otp_res!!.ref_Code
        PortfolioManager.getInstance()!!.otpParam!!.token = otp_res.token
        tvOtpRefNo.text = otp_res.ref_Code
        progressBar.dialog.dismiss()
    }

    /**
     * Handles the submit reply: a transStatus of 1 means success; any other value shows the
     * failure toast and leaves the screen open so another code can be entered.
     */
    override fun OnSuccess(submit_res: SubmitOTP) {
        progressBar.dialog.dismiss()
        if (submit_res!!.transStatus.toInt() == 1) {
            var msg = MMFManager.context?.resources!!.getString(R.string.pmoney_commit_success)
            // Fills the "[tranID]" placeholder of the success text with the returned transaction
            // id.
            msg = msg.replace("[tranID]", submit_res.transactionId.toString())
            Toast.makeText(MMFManager.context!!, msg, Toast.LENGTH_LONG).show()
            // Sends a local broadcast so other parts of the app can learn that the withdrawal went
            // through, then closes this screen.
            var intent = Intent(AppContext.INTENT_SUBMITED_OTP)
            LocalBroadcastManager.getInstance(MMFManager.context!!).sendBroadcast(intent);
            this@PMoneyConfirmOTP.finish()
        } else {
            Toast.makeText(
                MMFManager.context!!,
                MMFManager.context?.resources!!.getString(R.string.pmoney_commit_fail),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Shared failure path for both the OTP request and the submit; it shows the error text and
     * closes the progress dialog.
     */
    override fun OnFailed(error: String?) {
        Toast.makeText(MMFManager.context, error, Toast.LENGTH_LONG).show()
        progressBar.dialog.dismiss()
    }


    @Inject
    lateinit var pmoneyVM: PmoneyViewModel

    private lateinit var tvHeaderRequest: TextView
    private lateinit var tvAccountNo: TextView
    private lateinit var tvAccountATSNo: TextView
    private lateinit var tvAmount: TextView
    private lateinit var tvCustNote: TextView
    private lateinit var loOtpDetail: LinearLayout

    private lateinit var tvTipOtp: TextView
    private lateinit var tvRefID: TextView
    private lateinit var etRefID: EditText
    private lateinit var btnConfirmOTPSubmit: Button
    private lateinit var btnRequestNewOTP: Button

    /**
     * These fields are filled from intent extras in onCreate and read later by SendConfirmOTP.
     */
    var Amount: String? = null
    var AccountNo: String? = null
    var AccountATSNo: String? = null
    var CustomerNote: String? = null
    var CurrentATSIndex: Int = 0
    var CurrentPmoneyIndex: Int = 0
    /**
     * Number of trimmed characters that triggers an automatic submit.
     */
    val OTP_LENGTH = 6

    val progressBar = CustomProgressBar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.otp_request)
        val bundle: Intent = intent
        this.Amount = bundle.getStringExtra(AppContext.ARG_AMOUNT)
        this.AccountNo = bundle.getStringExtra(AppContext.ARG_ACCOUNT_NO)
        this.AccountATSNo = bundle.getStringExtra(AppContext.ARG_ACCOUNT_ATS_NO)
        this.CustomerNote = bundle.getStringExtra(AppContext.ARG_CUSTOMER_NOTE)
        // Index into the user's ATS account list, used to pick the bank account for the
        // withdrawal; it is 0 when the extra is absent.
        this.CurrentATSIndex = bundle.getIntExtra(AppContext.ARG_CURRENT_ATS_INDEX, 0)
        this.CurrentPmoneyIndex = bundle.getIntExtra(AppContext.ARG_CURRENT_PMONEY_INDEX, 0)
        val user_tel = PortfolioManager.getInstance()!!.user_tel
        var msg = MMFManager.context?.resources!!.getString(R.string.otp_info_2)
        // Puts the user's phone number in place of the "[tel]" placeholder of the SMS hint.
        msg = msg.replace("[tel]", user_tel)
        tvTelToSMS.text = msg
        invokeOTPRequest()
        edOTP.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Submits as soon as the trimmed text reaches exactly six characters. For example, the
            // sixth digit fires a submit, and so does deleting a digit and typing it again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val OTP_Value = edOTP.text.toString()
                if (OTP_Value.trim().length == OTP_LENGTH) {
                    progressBar.show(this@PMoneyConfirmOTP, resources.getString(R.string.please_wait))
                    SendConfirmOTP(edOTP.text.toString())
                }

            }
        })

        tvBackOtp.setOnClickListener {
            this@PMoneyConfirmOTP.finish()
        }

        // Asks for a new code and clears the field; the empty text has length 0, so it does not
        // fire a submit. The link is then hidden and disabled.
        tvOtpRequestAgain.setOnClickListener{
            invokeOTPRequest()
            edOTP.setText("")
            tvOtpRequestAgain.visibility = View.INVISIBLE
            tvOtpRequestAgain.isEnabled = false
        }
    }


    /**
     * Shows the wait dialog, then calls the view model off the main thread; the reply comes back
     * through OnSuccess(PmoneyOTPModel) or OnFailed.
     */
    fun invokeOTPRequest() {
        progressBar.show(this, resources.getString(R.string.please_wait))
        doAsync {
            this@PMoneyConfirmOTP.pmoneyVM.getOTPRequest(this@PMoneyConfirmOTP)
        }
    }

    /**
     * Builds the withdrawal parameters on a background thread and submits them. The reply comes
     * back through OnSuccess(SubmitOTP) or OnFailed.
     */
    fun SendConfirmOTP(otp_code: String) {
        doAsync {
            val utc: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            // utc.time.time is epoch milliseconds whatever the zone; dividing by 1000 gives whole
            // seconds.
            var timestamp = utc.time.time / 1000

            var acco_atts =
                PortfolioManager.getInstance()!!.user_ats_info!!.get(this@PMoneyConfirmOTP.CurrentATSIndex)
            val info = DepositWithdrawParamsModel()
            // The account number is suffixed with "-" and PMONEY_CODE, so AccountNo "123" gives
            // "123-" followed by that code.
            info.accountNo = this@PMoneyConfirmOTP.AccountNo + "-" + PortfolioManager.PMONEY_CODE
            info.transDate = timestamp.toString()
            // Commas are stripped before parsing, so "1,250.50" becomes 1250.5. The Amount extra
            // must be present.
            info.amount = this@PMoneyConfirmOTP.Amount!!.replace(",", "").toDouble()
            info.payChannel = PortfolioManager.ATS_CHANAL
            info.customerNote = this@PMoneyConfirmOTP.CustomerNote
            info.createdUser = PortfolioManager.getInstance()!!.currentUserName
            info.ownerSystem = PortfolioManager.OWNER_SYSTEM
            info.customerBankAccNo = acco_atts.bankAccountNo
            info.customerBankBranchCode = acco_atts.bankBranchCode
            info.customerBankCode = acco_atts.bankCode
            // The entered code is placed in the shared otpParam next to the reference and token
            // saved by the OTP-request callback.
            PortfolioManager.getInstance()!!.otpParam!!.otp = otp_code
            this@PMoneyConfirmOTP.pmoneyVM.submitWidthdrawTransaction(
                this@PMoneyConfirmOTP,
                info
            )
        }
    }


}
