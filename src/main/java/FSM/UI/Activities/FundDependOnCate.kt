/*
 * Shows the funds of one fund category, passed in through the launching intent, as a list that
 * starts with a category header row. onCreate opens a Realm instance and sets the toolbar title
 * from the category. It then asks the repository for the category's funds and has the view model
 * turn the header-plus-funds list into the fund info that feeds a FundListAdapter on rvFundList.
 * tempList keeps the unfiltered repository result while list_data_selected holds what is
 * displayed, so findFund can rebuild the display from it. Tapping a fund opens its info screen,
 * and results from screens started here go to CheckResult.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.FundCategoryModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.PortfolioItemClick
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Adapters.FundListAdapter
import FSM.UI.Interface.IRepository
import FSM.UI.Utility.CheckResult

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import java.util.ArrayList

import javax.inject.Inject

import kotlin.text.contains

import kotlinx.android.synthetic.main.activity_fund_list.*

class FundDependOnCate : DaggerAppCompatActivity(), FundListAdapter.OnItemClickListener {

    // Opened in onCreate and closed in onDestroy; the repository query in initialData reads
    // through this instance.
    lateinit var realm: Realm

    private var repository: IRepository? = null

    lateinit var list_data_selected: ArrayList<FundModel>

    // Unfiltered funds of the category as the repository returned them; findFund filters from this
    // list, not from the displayed one.
    lateinit var tempList : ArrayList<FundModel>

    lateinit var _adapter : FundListAdapter

    @Inject
    lateinit var fundViewModel : FundViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_list)
        repository = DaoRepository()
        realm = Realm.getDefaultInstance()
        // The !! makes the activity throw at start if the intent lacks the category extra. The
        // calls below must keep this order, because initialData fills list_data_selected and
        // initialUI then reads it.
        val cate_selected = intent.getParcelableExtra<FundCategoryModel>(AppContext.ARG_SELECT_CATE)!!
        InitialBar(cate_selected)
        initialData(cate_selected)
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
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    // ===== Initial Widget
    private fun InitialBar(cate_selected: FundCategoryModel) {
        setSupportActionBar(toolbar)
        // Main-level categories are titled with mainCategory, and categories of any other level
        // with subCategory.
        val title = if(cate_selected.lvGroup == PortfolioManager.LV_GROUP_MAIN)
            cate_selected.mainCategory else cate_selected.subCategory
        supportActionBar!!.let {
            it.title = title
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    private fun initialData(cate_selected: FundCategoryModel) {
        list_data_selected = ArrayList()
        tempList = ArrayList<FundModel>()
        tempList = repository!!.listFundDependOnCate(realm, cate_selected)!!

        // Copying the funds keeps tempList free of the header row that is inserted next at index
        // 0.
        list_data_selected.addAll(tempList)
        // Header row carrying the category names
        list_data_selected.add(0, FundModel(mainCategory = cate_selected.mainCategory, mainCategoryTH = cate_selected.mainCategoryTH, isHeaderSection = true))
    }

    private fun initialUI() {
       val fundInfo = fundViewModel.getFundInfoList(list_data_selected)
        _adapter = FundListAdapter(MMFManager.context,  fundInfo, this)
        PortfolioManager.instance!!.initialRecyclerView(rvFundList, _adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    }

    private fun findFund(str: String,cate_selected: FundCategoryModel) {
        list_data_selected.clear()
        // Case-insensitive substring match on the fund code, so "abc" keeps a fund coded "K-ABC1";
        // the header is re-added afterwards, so it still shows when no fund matches.
        list_data_selected.addAll(tempList.filter { fm -> fm.code.contains(str,true) })
        list_data_selected.add(0, FundModel(mainCategory = cate_selected.mainCategory, mainCategoryTH = cate_selected.mainCategoryTH, isHeaderSection = true))
        _adapter.notifyDataSetChanged()
    }

    override fun onItemClicked(portItemClickParam: PortfolioItemClick) {
        PortfolioManager.instance!!.toFundInfo(this, portItemClickParam.fundCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Call Back Handler
        CheckResult.OnBackResult(this, requestCode, resultCode, data)
    }
}
