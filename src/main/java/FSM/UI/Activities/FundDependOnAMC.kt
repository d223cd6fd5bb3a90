/*
 * Shows the funds of one asset management company passed in by the caller, grouped by main
 * category with a header row before each group. onCreate reads the company from the intent, titles
 * the toolbar with its code, loads its funds through the repository into tempList, then builds
 * list_data_selected, from which the view model produces the adapter's data. A fund is listed only
 * when the view model finds both a NAV and a return for its code. The Realm opened in onCreate is
 * closed in onDestroy.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.PortfolioItemClick
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Adapters.FundListAdapter
import FSM.UI.Interface.IRepository
import FSM.UI.Utility.CheckResult
import FSM.UI.Utility.FundCategoryComparator
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R
import dagger.android.support.DaggerAppCompatActivity
import io.realm.Realm
import javax.inject.Inject

open class FundDependOnAMC : DaggerAppCompatActivity(), FundListAdapter.OnItemClickListener {

    lateinit var _adapter: FundListAdapter
    var amc_selected: AssetCompanyModel? = null
    lateinit var realm: Realm
    var repository: IRepository? = null
    @Inject
    lateinit var fundViewModel: FundViewModel
    lateinit var list_data_selected: ArrayList<FundModel>
    lateinit var tempList: ArrayList<FundModel>


    /**Initial Class*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_list)
        repository = DaoRepository()
        realm = Realm.getDefaultInstance()
        // The caller must supply ARG_SELECT_AMC; without it the !! throws a NullPointerException
        // before any UI is set up.
        amc_selected = intent.getParcelableExtra<AssetCompanyModel>(AppContext.ARG_SELECT_AMC)!!

        InitialBar(amc_selected!!)
        // initialData must run before initialUI, because initialUI reads the lateinit
        // list_data_selected and would throw if it were not yet assigned.
        initialData(amc_selected!!)
        initialUI()

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow ends the activity, but the item is still passed on to the superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**Initial Utility*/
    private fun InitialBar(amc_selected: AssetCompanyModel) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.run {
            title = amc_selected.code
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }
    /**
     * A subclass overriding this must still assign list_data_selected and tempList, since
     * initialUI and findFund read them.
     */
    open fun initialData(amc_selected: AssetCompanyModel) {
        list_data_selected = arrayListOf()
        tempList = arrayListOf()
        // tempList keeps the full, unfiltered repository result; a null result throws here.
        tempList = repository!!.listFundDependOnAMC(realm, amc_selected)!!
        groupingAndGenDataList(tempList)
    }

    fun initialUI() {
        val data = fundViewModel.getFundInfoList(list_data_selected)
        _adapter = FundListAdapter(MMFManager.context, data, this)
        PortfolioManager.instance!!.initialRecyclerView(
            findViewById<RecyclerView>(R.id.rvFundList),
            _adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        )
    }

    /**
     * Matches a case-insensitive substring of the fund code, so "abc" matches "XABC-A" and an
     * empty query keeps every fund. It always filters the full tempList, so each search starts
     * over rather than narrowing the previous result.
     */
    private fun findFund(p0: String) {
        val _dataList = arrayListOf<FundModel>()
        val filteredFromSales: List<FundModel> = tempList.filter {
            it.code.contains(p0, true)
        }

        _dataList.addAll(filteredFromSales)
        groupingAndGenDataList(_dataList)
        _adapter.notifyDataSetChanged()
    }



    fun groupingAndGenDataList(tempList: ArrayList<FundModel>) {
        // Funds sharing a mainCategory become one group, which the view model then orders with
        // CATEGORY_SORT.
        val _fundList = PortfolioManager.instance!!.convertMapToHash(tempList.groupBy { it.mainCategory })
        val _fundListsorted = fundViewModel.sortCategories(_fundList, FundCategoryComparator.CATEGORY_SORT)
        list_data_selected.clear()
        val listItem = arrayListOf<FundModel>()
        // Uses its own Realm instance for the lookups, closed at the end of the method.
        val mRealm = Realm.getDefaultInstance()
        _fundListsorted.forEachIndexed { _, group ->
            listItem.clear()
            // keep only funds that have both NAV and return data
            group.second.forEachIndexed { _, _fund ->
                val _nav = fundViewModel.getNav(mRealm, _fund.code)
                val _return = fundViewModel.getReturn(mRealm, _fund.code)
                // For example, in a group of three funds where one lacks a NAV, two are listed.
                if (_nav != null && _return != null) {
                    listItem.add(_fund)
                }
            }
            // A category with no remaining funds gets no header either; the header takes its Thai
            // name from the group's first fund, even if that fund was dropped, and a null category
            // throws.
            if (listItem.size != 0) {
                // category header row
                list_data_selected.add(
                    FundModel(
                        mainCategory = group.first!!,
                        mainCategoryTH = group.second[0].mainCategoryTH,
                        isHeaderSection = true
                    )
                )
                list_data_selected.addAll(listItem)
            }
        }
        mRealm.close()
    }

    override fun onItemClicked(portItemClickParam: PortfolioItemClick) {
        PortfolioManager.instance!!.toFundInfo(this, portItemClickParam.fundCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from screens started here are passed to CheckResult.
        CheckResult.OnBackResult(this, requestCode, resultCode, data)
    }
}
