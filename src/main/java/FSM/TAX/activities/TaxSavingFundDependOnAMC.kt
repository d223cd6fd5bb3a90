/*
 * Lists the tax-saving funds of one asset company and opens a purchase screen when a fund is
 * tapped. It closes itself when that screen reports a forced logout. initialData loads the funds
 * from the repository through realm and hands them to the inherited grouping step. The purchase
 * screen is started for a result, so onActivityResult can pass the logout flag on.
 */
package FSM.TAX.activities

import FSM.CoreManagement.Resource.AppContext
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.PortfolioItemClick
import FSM.UI.Activities.FundDependOnAMC
import FSM.UI.Activities.PurchaseNoBasketActivity
import FSM.UI.Adapters.FundListAdapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pst.fundsupermart.R

class TaxSavingFundDependOnAMC: FundDependOnAMC(), FundListAdapter.OnItemClickListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Resets the selected list, fills tempList with the company's tax-saving funds, then builds
     * the displayed groups from that list.
     */
    override fun initialData(amc_selected:AssetCompanyModel){
        list_data_selected = ArrayList()
        tempList = ArrayList()
        tempList =  repository!!.listFundTaxSaving(realm,amc_selected)

        groupingAndGenDataList(tempList)
    }

    /**
     * Opens the purchase screen as a buy in add mode, with the info aim and the tax saver title.
     */
    override fun onItemClicked(portItemClickParam: PortfolioItemClick) {
        val intent = Intent(this, PurchaseNoBasketActivity::class.java)
        intent.putExtra(AppContext.ARG_FUND_SELECTED, portItemClickParam.fundCode)
        intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, AppContext.ARG_TRADE_BUY)
        intent.putExtra(AppContext.ARG_ACTION_CLICK_MODE, AppContext.ARG_ACTION_ADD)
        intent.putExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_INFO)
        // The title is passed as an Int resource id, not as resolved text.
        intent.putExtra(AppContext.ARG_TITLE_PURCHASE, R.string.tax_saver)
        startActivityForResult(intent, AppContext.ARG_INFO_TO_PURCASE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, null data, or a false or missing flag leave this screen open.
        if (requestCode == AppContext.ARG_INFO_TO_PURCASE_REQUEST_CODE) {
            // Pass a forced logout from the purchase screen back up the chain
            if (data != null && data!!.getBooleanExtra(AppContext.ACTION_FORCE_LOGOUT, false) == true) {
                // The same intent is relayed so the screen above this one also sees the logout
                // flag.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }
}
