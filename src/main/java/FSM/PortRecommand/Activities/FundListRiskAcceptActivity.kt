/*
 * Shows the funds from the intent extra that are flagged for risk or forex, next to the user's
 * risk score and forex acceptance text from PortfolioManager, and lets the user accept them.
 * onCreate filters the extra into fundRiskModels for the list and listFundCode for submission,
 * both in the same order. The accept button sends those codes, with the current profile's account
 * number, through portRecommendViewModel, which answers through the IReturnAcceptFundRisk
 * callbacks. A successful result with a true status returns RESULT_OK to the caller, and a failure
 * returns RESULT_CANCELED.
 */
package FSM.PortRecommand.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FundCodeList
import FSM.PortRecommand.Adapters.FundRiskListAdapter
import FSM.PortRecommand.Models.FundRiskModel
import FSM.PortRecommand.Models.SimpleResult
import FSM.UI.Interface.IReturnAcceptFundRisk

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager

import com.pst.fundsupermart.R

import dagger.android.AndroidInjection

import kotlinx.android.synthetic.main.activity_show_fundlist_risk.*

class FundListRiskAcceptActivity : PortRecommendBaseActivity(), IReturnAcceptFundRisk {

    // Funds shown in the list, filled in onCreate with only the entries flagged risk or forex.
    var fundRiskModels = arrayListOf<FundRiskModel>()
    // Ids of the same kept funds, in the same order, sent when the user accepts.
    var listFundCode = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger-android expects for activities, so the
        // injected fields of the base class are set.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_fundlist_risk)

        val header = this.resources.getString(R.string.fund_risk_warning_header)
        initActionbar(header)

        // Fills the bank_payment_display pattern with the numeric risk score and then its text
        // label.
        tvLevelRisk.text = String.format(getString(R.string.bank_payment_display),
                PortfolioManager.instance!!.riskScoreRate.toString(), PortfolioManager.instance!!.riskScoreString)
        tvLevelForexRisk.text = PortfolioManager.instance!!.aecceptRiskForexString

        intent.getParcelableArrayListExtra<FundRiskModel>(AppContext.ARG_FUND_LIST_RISK)?.let { fundRisks ->
            for (fundRisk in fundRisks) {
                // A fund with risk=false and forex=true is kept; one with both flags false is
                // skipped.
                if (fundRisk.risk || fundRisk.forex) {
                    fundRiskModels.add(fundRisk)
                    listFundCode.add(fundRisk.fundId)
                }

                rvRiskFundList.layoutManager = LinearLayoutManager(this)
                rvRiskFundList.adapter = FundRiskListAdapter(fundRiskModels)
            }
        }

        btnAcceptFundRisk.setOnClickListener {
            submitAcceptRisk()
        }

    }

    private fun submitAcceptRisk() {
        // currentProfile must be non-null here or the call throws.
        portRecommendViewModel.submitAcceptFundRisk(PortfolioManager.instance!!.currentProfile!!.accountNo, getFundCodeList(), this)
    }

    private fun getFundCodeList(): FundCodeList {
        return FundCodeList(listFundCode)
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

    override fun OnAcceptFundRiskSuccess(obj: SimpleResult) {
        // A false status leaves the screen open with no result set.
        if (obj!!.status) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    override fun OnFailed(obj: String?) {
        // Any failure closes the screen and reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED, null)
        finish()
    }

}
