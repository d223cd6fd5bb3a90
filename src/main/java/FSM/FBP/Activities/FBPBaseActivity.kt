/*
 * Base screen for FBP features that keeps FBP settings, fund lists and payment details for its
 * subclasses. Dependency injection fills the view-model fields first, and then the FBP and Pmoney
 * models are swapped for activity-scoped ones. Each resume asks for FBP settings with this
 * activity as the callback, so results arrive through the success overrides below. Helpers build a
 * default FBPModel, pick a payment option from ATS data, and format totals and payment labels.
 * invokeData runs the ATS lookup on a background thread.
 */
package FSM.FBP.Activities

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.FBP.FBPViewModel
import FSM.FBP.Models.FBPFundItem
import FSM.FBP.Models.FBPFundModel
import FSM.FBP.Models.FBPModel
import FSM.FBP.Models.PaymentOption
import FSM.PortRecommand.Models.FbpSettingModel
import FSM.UI.Activities.FSMBaseActivity
import FSM.UI.Interface.IReturnFBPFunds
import FSM.UI.Interface.IReturnFBPSetting
import FSM.UI.Interface.IReturnGetATSInfo
import FSM.UI.Utility.Format

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.ViewModelProviders

import com.pst.fundsupermart.R

import dagger.android.AndroidInjection

import javax.inject.Inject

open class FBPBaseActivity : FSMBaseActivity(), IReturnFBPSetting, IReturnFBPFunds, IReturnGetATSInfo {

    @Inject
    lateinit var loginVM: LoginViewModel
    @Inject
    lateinit var fundViewModel: FundViewModel
    @Inject
    lateinit var pmoneyViewModel: PmoneyViewModel
    @Inject
    lateinit var fbpViewModel: FBPViewModel

    /**
     * Set only by OnFBPSettingSuccessResponse, so reading it before that response throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fbpSettingModel: FbpSettingModel
    lateinit var fbpModel: FBPModel
    /**
     * Assigned only in OnGetFBPFundSuccess, so it has the same uninitialized-read rule.
     */
    lateinit var fbpFund: ArrayList<FBPFundModel>

    var items: ArrayList<FBPFundItem> = arrayListOf()
    var customReason: Boolean = false
    var cancelReason: String? = null

    override fun OnFailed(err: String?) {
    }

    override fun OnSuccess() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        // These two lines overwrite the injected instances, while loginVM and fundViewModel stay
        // as injected.
        fbpViewModel = ViewModelProviders.of(this)[FBPViewModel::class.java]
        pmoneyViewModel = ViewModelProviders.of(this)[PmoneyViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so settings are refreshed each time the screen returns. The
        // account number comes from accountProfile, not currentProfile, and its !! throws when
        // that number is null.
        if (FSM.CoreManagement.Resource.PortfolioManager.isConnected()) {
            if (FSM.CoreManagement.Resource.PortfolioManager.getInstance()!!.currentProfile != null) {
                fbpViewModel.getFBPSettingInfo(FSM.CoreManagement.Resource.PortfolioManager.getInstance()!!.accountProfile?.accountNo!!, this@FBPBaseActivity)
            }
        }
    }

    /**
     * Adds every item amount across all models. For example, items 100 and 250.5 give tot 350.5,
     * which is passed as a string with 0 as the second argument. A model whose items is null
     * throws.
     */
    fun sumAmountFBP(obj: ArrayList<FBPModel>): String {
        var tot: Double = 0.0
        obj.forEach {
            it.items!!.forEach { item ->
                tot += item.amount
            }
        }
        return Format.toNumberFormat(tot.toString(), 0)
    }

    override fun OnFBPSettingSuccessResponse(obj: FbpSettingModel) {
        if (obj != null) {
            fbpSettingModel = obj
        }
    }

    override fun OnGetFBPFundSuccess(obj: ArrayList<FBPFundModel>) {
        try {
            fbpFund = obj
            // Logs each fund code with its index as the tag. Any exception, including one from
            // updateFbpFlags, is swallowed, so fbpFund can be set even when the flags are not
            // updated.
            for (i in 0 until obj.size) {
                Log.d(i.toString(), fbpFund[i].code)
            }
            FSM.CoreManagement.Resource.PortfolioManager.getInstance()!!.updateFbpFlags(obj)
        } catch (e: Exception) {
        }
    }

    fun initFBPModel(): FBPModel {
        // Positional defaults with an empty item list; the !! throws when there is no current
        // profile.
        return FBPModel(true, 0, FSM.CoreManagement.Resource.PortfolioManager.getInstance()?.currentProfile?.accountNo!!, "",
                null, "A", false, "", arrayListOf(), null)
    }

    fun initPaymentOption(): PaymentOption? {

        // Returns the first ATS entry with RPType "R" that is the main bank. It returns null when
        // there is none or when user_ats_info is null. The display account number fills two
        // constructor slots.
        FSM.CoreManagement.Resource.PortfolioManager.getInstance()!!.user_ats_info
                ?.filter { it.RPType.equals("R") }
                ?.forEach {
                    if (it.isMainBank) {
                        return PaymentOption(it.bankCode, it.displayBankAccountNo,
                                it.bankBranchCode, it.bankShortName, it.bankAccountNo, it.displayBankAccountNo)
                    }
                }

        return null
    }

    fun displayPayment(): String {
        // Shows "ATS" when the current model value or its payment option is null.
        return if (fbpViewModel.fbpModel.value?.paymentOption == null) "ATS" else {
            String.format(getString(R.string.bank_payment_display), fbpViewModel.fbpModel.value?.paymentOption?.bankShortName,
                    fbpViewModel.fbpModel.value?.paymentOption?.bankAccountDisplay)
        }
    }

    fun invokeData() {

        val task: AsyncTask<Void, Void, Void> = object : AsyncTask<Void, Void, Void>() {

            // Runs off the main thread; the ATS result comes back through this activity as
            // callback.
            override fun doInBackground(vararg params: Void?): Void? {

                try {
                    val connected = FSM.CoreManagement.Resource.PortfolioManager.isConnected()
                    if (connected) {
                        // Scans the signed-in profiles for the current account
                        val profiles = FSM.CoreManagement.Resource.PortfolioManager.getInstance()?.siginInfo!!.profiles!!
                        for (i in 0 until profiles.size) {
                            if (profiles[i].accountNo == FSM.CoreManagement.Resource.PortfolioManager.getInstance()!!.currentProfile!!.accountNo) {
                                break
                            }
                        }
                        pmoneyViewModel.getATSInfo(FSM.CoreManagement.Resource.PortfolioManager.getInstance()!!.currentProfile!!.accountNo, 0, this@FBPBaseActivity)
                    } else if (!connected) {
                        showToast(MMFManager.context!!.getString(R.string.error_network_connection))
                    }
                } catch (e: Exception) {
                    // Null failures from the !! chain end here and are only printed.
                    e.printStackTrace()
                }

                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
            }
        }
        task.execute()
    }
}
