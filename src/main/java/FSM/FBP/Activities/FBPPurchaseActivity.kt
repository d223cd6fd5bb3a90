/*
 * Collects a fund purchase and, on submit, checks the chosen fund and amount with a remote
 * validation call before handing them back to the calling screen. The submit handler disables the
 * button, reads the account and flag from the `PortfolioManager` singleton and the fund and amount
 * from `purchaseFragment`, then enqueues the request. An empty message in the response means
 * success: the fund and amount go back as the activity result and the screen finishes. A non-empty
 * message is shown in a dialog instead. The portfolio callbacks log risk choices, refresh the UI
 * from pre-submit data or toast errors.
 */
package FSM.FBP.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.FBP.FBPAPI
import FSM.FBP.Models.FBPValidateModel
import FSM.UI.Activities.FundPurchaseActivity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast

import com.pst.fundsupermart.R

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FBPPurchaseActivity : FundPurchaseActivity() {

    //Properties
    lateinit var fbpValidateModel: FBPValidateModel

    object ServiceBuilder {
        /**
         * Built once, on first use of `ServiceBuilder`, and shared by every service it creates; it
         * reuses the portfolio HTTP client, and the base URL is first passed through
         * `AppContext.serverUrl`.
         */
        private val client = PortfolioManager.getOkHttpClient()
        private val retrofit = Retrofit.Builder()
                .baseUrl(AppContext.serverUrl("https://mobileweb.example/FundSmart/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

        fun <T> buildService(service: Class<T>): T {
            return retrofit.create(service)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setWidgetListener() {
        super.setWidgetListener()
        val btnSubmit = findViewById<Button>(R.id.btnSubmit)
        btnSubmit.setOnClickListener {
            // Disabling the button stops a second validation request while one is pending; the
            // failure callback and both response branches turn it back on.
            btnSubmit.isEnabled = false
            fbpValidate()
        }
    }

    override fun AcceptRiskLog(fundCode: String) {
        // Records that the user accepted the risk notice for this fund, tagged as a buy action;
        // `DeclineRiskLog` below records the refusal the same way.
        portfolio.Loging(true, fundCode, AppContext.transactionActionBuy, this)
    }

    override fun DeclineRiskLog(fundCode: String) {
        portfolio.Loging(false, fundCode, AppContext.transactionActionBuy, this)
    }

    fun fbpValidate() {
        val fbpapi = ServiceBuilder.buildService(FBPAPI::class.java)

        // The `!!` here makes this call need a signed-in session and a current profile, or it
        // throws before any request is sent.
        val fcnFlag = PortfolioManager.getInstance()!!.signinDataModel!!.FCNFlag;
        val accountNo = PortfolioManager.getInstance()!!.currentProfile!!.accountNo
        val fundCode = purchaseFragment!!.getFundCode()
        // The amount text must parse as a number; for example "abc" throws `NumberFormatException`
        // here, leaving the button disabled.
        val value = purchaseFragment!!.getValue().toDouble()

        val callService = fbpapi.getFBPValidate(accountNo, fundCode, value, fcnFlag)

        callService.enqueue(object : Callback<FBPValidateModel> {
            override fun onFailure(call: Call<FBPValidateModel>, t: Throwable) {
                val btnSubmit = findViewById<Button>(R.id.btnSubmit)
                btnSubmit.isEnabled = true
            }

            override fun onResponse(call: Call<FBPValidateModel>, response: Response<FBPValidateModel>) {
                // A null or empty message means the server accepted the purchase; any text is
                // treated as a rejection reason.
                if (response.body()!!.message.isNullOrEmpty()) {
                    val i = Intent()
                    // The extras are read again from the fragment when the response arrives, and
                    // the amount is passed back as the original string, not the parsed double.
                    i.putExtra("fund", purchaseFragment!!.getFundCode())
                    i.putExtra("amount", purchaseFragment!!.getValue())
                    setResult(Activity.RESULT_OK, i)
                    val btnSubmit = findViewById<Button>(R.id.btnSubmit)
                    btnSubmit.isEnabled = true
                    finish()
                } else {
                    // The dialog title is the fund code the server returned, not the one that was
                    // sent.
                    showAlertDialog(response.body()!!.fundCode, "${response.body()!!.message.toString()}")
                    val btnSubmit = findViewById<Button>(R.id.btnSubmit)
                    btnSubmit.isEnabled = true
                }


            }
        })

    }

    private fun showAlertDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)

        builder.create().show()
    }

    override fun OnSuccess(portList: ArrayList<MutablePortfolioItem?>) {
        val entryList = ArrayList<MutablePortfolioItem?>()
        entryList.addAll(portList!!)
    }

    override fun OnSuccess(obj: PreSubmitOrderInfo?) {
        // Stores the pre-submit data before `setUI()` so the UI can read it, then hides the
        // loading dialog.
        preSubmitOrderInfoObj = obj
        setUI()
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    override fun OnFailed(err: String?) {
        // Uses the `MMFManager` context rather than this activity to show the toast.
        Toast.makeText(MMFManager.context, err, Toast.LENGTH_LONG).show()
    }
}
