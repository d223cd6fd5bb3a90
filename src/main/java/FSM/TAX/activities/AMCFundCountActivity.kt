/*
 * Shows the asset management companies whose tax-saving funds can be bought, each marked as open
 * or not for the signed-in account. Each resume asks TaxViewModel for the supported AMC ids of the
 * current profile. The answer comes back through OnAmcsAbleBuyLTFRMFSuccess, which merges it with
 * the AMCs stored in Realm and fills the RecyclerView. The colour int given to each row also
 * serves as its open-account flag: the adapter hands it back on click, and only rows carrying the
 * text_add_funds colour open that AMC's fund list. One Realm instance, opened in onCreate and
 * closed in onDestroy, serves every repository query here.
 */
package FSM.TAX.activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.Data.Model.AssetCompanyModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.TAX.Adapters.AmcAbleBuyTaxSaverAdapter
import FSM.TAX.Adapters.OnAmcAbleBuyTaxSavingItemClickListener
import FSM.TAX.Models.AmcFundTaxSaverModel
import FSM.TAX.Models.AmcsAbleBuyTaxSaverModel
import FSM.TAX.TaxViewModel
import FSM.UI.Activities.FSMBaseActivity
import FSM.UI.Activities.PortHistoryActivity
import FSM.UI.Interface.IReturnAmcsAbleBuyLTFRMF
import FSM.UI.Utility.ActionbarHandler

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.AndroidInjection

import io.realm.Realm

import javax.inject.Inject

class AMCFundCountActivity : FSMBaseActivity(), IReturnAmcsAbleBuyLTFRMF, OnAmcAbleBuyTaxSavingItemClickListener {

    override fun OnFailed(err: String?) {

    }

    @Inject
    lateinit var taxViewModel: TaxViewModel

    @Inject
    lateinit var loginVM : LoginViewModel

    @Inject
    lateinit var fundViewModel: FundViewModel

    lateinit var realm: Realm

    /**
     * Set by ininAdapter and searched by code when a row is clicked; rows only exist once it has
     * been set.
     */
    private lateinit var allAmcList: List<AssetCompanyModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first, and the two view models below then overwrite the injected
        // instances with ones from ViewModelProviders.
        AndroidInjection.inject(this)

        fundViewModel = ViewModelProviders.of(this).get(FundViewModel::class.java)
        taxViewModel = ViewModelProviders.of(this).get(TaxViewModel::class.java)

        // Both the list build and the per-AMC fund counts query through this instance, so none of
        // them may run after onDestroy closes it.
        realm = Realm.getDefaultInstance()
        repository = DaoRepository()
        setContentView(R.layout.activity_amc_fund_count)

        initActionbar(resources.getString(R.string.tax_saver).toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }



    override fun onResume() {
        super.onResume()
        val model = PortfolioManager.getInstance()!!.currentProfile!!
        // Runs on every resume, so the list is rebuilt after returning from a child screen; the
        // result arrives through this activity's IReturnAmcsAbleBuyLTFRMF callbacks, and the !!
        // calls throw if no profile is set.
        taxViewModel.getAmcsAbleBuyLTFRMF(model.accountNo, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }



            R.id.menu_history -> {
                val intent = Intent(MMFManager.getContext(),PortHistoryActivity::class.java)
                // Passes tab index 2 under the "tab" extra for PortHistoryActivity to read.
                intent.putExtra("tab",2)
                startActivity(intent)
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu,menu)

        // Enables the history entry that onOptionsItemSelected handles through R.id.menu_history.
        ActionbarHandler.ItemEnable(menu,ActionbarHandler.HISTORY)
        return super.onCreateOptionsMenu(menu)
    }

    override fun OnAmcsAbleBuyLTFRMFSuccess(obj: AmcsAbleBuyTaxSaverModel) {

        // Any exception while building the list, including one from a null hit by a !! call, is
        // only printed, and the RecyclerView then gets no new adapter.
        try {
            ininAdapter(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    private fun ininAdapter(obj: AmcsAbleBuyTaxSaverModel) {
        val amcListItemAbleBuyList = ArrayList<AmcFundTaxSaverModel>()
        val repository = MMFManager.getInstance(MMFManager.getContext()!!).getRepository()!!
        allAmcList = repository.listAllowBuyLtfRmfAssetCompanies(realm!!)!!
        // AMCs the user can buy from are kept at the front of the list, in their original order
        var i = 0
        for (amc in allAmcList) {
            // With flag N the server list decides each row. Supported AMCs go in at index i, which
            // grows by one per insert, and the others are appended. For example, stored AMCs A, B,
            // C with only B supported give [A], then [B, A], then [B, A, C].
            if (PortfolioManager.getInstance()!!.signinDataModel!!.FCNFlag.equals(AppContext.FLAG_FCN_N, ignoreCase = true)) {
                // The test compares the colour from subportedAmcs rather than searching the ids
                // again, so it matches the flag stored in the row.
                if (subportedAmcs(obj.supportedAmcs, amc.amcId) != getColor(R.color.text_add_funds)) {
                    amcListItemAbleBuyList.add(AmcFundTaxSaverModel(amc.code,
                            subportedAmcs(obj.supportedAmcs, amc.amcId),
                            amcLogo(obj.URLLogoAmcs.orEmpty(), amc.amcId),
                            amc.enName,
                            amc.thName,
                            openAccountAccept(obj.supportedAmcs, amc.amcId),
                            getFundTaxSaving(amc)))
                } else {
                    amcListItemAbleBuyList.add(i++, AmcFundTaxSaverModel(
                            amc.code,
                            subportedAmcs(obj.supportedAmcs, amc.amcId),
                            amcLogo(obj.URLLogoAmcs.orEmpty(), amc.amcId),
                            amc.enName,
                            amc.thName,
                            openAccountAccept(obj.supportedAmcs, amc.amcId),
                            getFundTaxSaving(amc)))
                }
            } else if (PortfolioManager.getInstance()!!.signinDataModel!!.FCNFlag.equals(AppContext.FLAG_FCN_S, ignoreCase = true)
                    || PortfolioManager.getInstance()!!.signinDataModel!!.FCNFlag.equals(AppContext.FLAG_FCN_Y, ignoreCase = true)) {
                // With flag S or Y every AMC is shown as open, whatever the server list holds, and
                // all keep their stored order.
                amcListItemAbleBuyList.add(i++, AmcFundTaxSaverModel(
                        amc.code,
                        getColor(R.color.text_add_funds),
                        amcLogo(obj.URLLogoAmcs.orEmpty(), amc.amcId),
                        amc.enName,
                        amc.thName,
                        getString(R.string.open_account_accept),
                        getFundTaxSaving(amc)))
            } else {
                // Any other flag value marks every AMC as not open and appends it in stored order.
                amcListItemAbleBuyList.add(AmcFundTaxSaverModel(amc.code,
                        getColor(R.color.hint_color),
                        amcLogo(obj.URLLogoAmcs.orEmpty(), amc.amcId),
                        amc.enName,
                        amc.thName,
                        getString(R.string.not_open_account),
                        getFundTaxSaving(amc)))
            }
        }

        // set adapter data
        val rvAmcsTaxSaving = findViewById<RecyclerView>(R.id.rvAmcsTaxSaving)
        rvAmcsTaxSaving.layoutManager = LinearLayoutManager(rvAmcsTaxSaving.context, LinearLayoutManager.VERTICAL, false)
        rvAmcsTaxSaving.adapter = AmcAbleBuyTaxSaverAdapter(amcListItemAbleBuyList, this)
    }

    private fun amcLogo(urlLogoAmcs: String, amcId: String): String {
        // Joins the base and the id with no separator, so "logos/" and "KA" give "logos/KA.png",
        // and an empty base gives just "KA.png".
        return String.format("%s%s.png", urlLogoAmcs, amcId)
    }

    private fun getFundTaxSaving( amc : AssetCompanyModel) : Int{
        val repository = MMFManager.getInstance(MMFManager.getContext()!!).getRepository()!!

        // Only the number of tax-saving funds found in Realm for this AMC reaches the row.
        return repository.listFundTaxSaving(realm,amc).size
    }

    /**
     * Exact id match. A null list matches nothing.
     */
    private fun subportedAmcs(supportedAmcs: List<String>?, amcId: String): Int {
        for (it in supportedAmcs.orEmpty()) {
            if (it == amcId) {
                // This colour value is the marker that ininAdapter and
                // onAmcAbleBuyTaxSavingItemClicked test for.
                return getColor(R.color.text_add_funds)
            }
        }
        return getColor(R.color.hint_color)
    }

    /**
     * Runs the same search as subportedAmcs but returns the label, so each row's label and colour
     * agree whenever both come from these two methods.
     */
    private fun openAccountAccept(supportedAmcs: List<String>?, amcId: String): String {
        for (it in supportedAmcs.orEmpty()) {
            if (it == amcId) {
                return getString(R.string.open_account_accept)
            }
        }
        return getString(R.string.not_open_account)
    }

    override fun onAmcAbleBuyTaxSavingItemClicked(code: String, openAccount: Int?) {
        // openAccount is the colour int stored in the row, so a null or hint colour falls through
        // to the warning dialog.
        if (openAccount == getColor(R.color.text_add_funds)) {
            for (amc in allAmcList) {
                // The loop does not stop at a match, so every AMC with this code starts the fund
                // screen.
                if (amc.code == code) {
                    val intent = Intent(MMFManager.getContext(), TaxSavingFundDependOnAMC::class.java)
                    intent.putExtra(AppContext.ARG_SELECT_AMC, amc)
                    // This request code is what onActivityResult checks to recognise the child's
                    // result.
                    startActivityForResult(intent, AppContext.ARG_OTHER_ACTIVITY_REQUEST_CODE)
                }
            }
        } else {
            showDialog(this@AMCFundCountActivity, R.string.tax_saver, getString(R.string.tax_saver_warnning_open_account))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
         if (requestCode == AppContext.ARG_OTHER_ACTIVITY_REQUEST_CODE) {
            if(data == null) return
            // When a child asks for a forced logout, its intent is passed up with RESULT_OK and
            // this screen closes, so the request also reaches this activity's caller.
            if( data.getBooleanExtra(AppContext.ACTION_FORCE_LOGOUT,false)) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }
}
