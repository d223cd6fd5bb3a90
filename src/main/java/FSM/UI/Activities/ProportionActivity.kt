/*
 * Shows the user's portfolio split by category next to a recommended split, switching between the
 * two with a segmented tab. Each time the screen starts, setData shows a blocking dialog, loads
 * the portfolio on a background thread and requests the recommendation. Results return through the
 * IReturnPortfolioInfo and IReturnPortRecommend callbacks. OnSuccess fills myPort, the category
 * pie chart and the category list, while OnPortRecommendResponse copies its data into
 * recommendBySv. The tab handlers pass those two fields to new fragments when a segment is chosen,
 * so each fragment sees whatever the fields hold at that moment. onCreate must run before onStart
 * so the dialog exists when setData shows it.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.PortRecommendModel
import FSM.UI.Adapters.ProportionMainCateAdapter
import FSM.UI.Fragments.CurrentProportionFragment
import FSM.UI.Fragments.RecommendProportionFragment
import FSM.UI.Interface.IReturnPortRecommend
import FSM.UI.Interface.IReturnPortfolioInfo
import FSM.UI.Utility.PieChartHelper

import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_proportion_port.*

import org.jetbrains.anko.doAsync

class ProportionActivity : DaggerAppCompatActivity(), IReturnPortfolioInfo, IReturnPortRecommend {

    /**
     * Filled by Dagger during super.onCreate, so these must not be read before that call.
     */
    @Inject lateinit var loginVM : LoginViewModel
    @Inject lateinit var fund: FundViewModel
    @Inject lateinit var portfolio: PortfolioViewModel
    /**
     * Opened in onCreate and closed in onDestroy, so it is valid only between those two calls.
     */
    lateinit var realm: Realm

    var pieHelper = PieChartHelper()

    /**
     * Holds only the items from the latest successful fetch, with nulls removed, and is handed to
     * CurrentProportionFragment on each switch to the current tab.
     */
    var myPort = ArrayList<MutablePortfolioItem>()
    /**
     * Kept as one instance whose fields are overwritten, so choosing the recommend tab before a
     * response arrives passes a default model.
     */
    var recommendBySv = PortRecommendModel()

    lateinit var progressDialog :ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proportion_port)
        realm = Realm.getDefaultInstance()
        // Must run before setData in onStart, which calls progressDialog.show().
        initProgressDialog()
        initUI()
        setWidgetListener()

    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so both data sets are fetched again and the
        // selector goes back to its first segment.
        setData()
    }

    override fun onDestroy() {
        realm.close()
        super.onDestroy()
    }

    private fun initUI() {
        initActionbar()
        initCateChart()
    }

    private fun setWidgetListener() {
        loProportionSelectorTab.invoke {
            onSegmentChecked { segment ->
                when(segment.id){
                    R.id.rdoCurrentPort -> showCurrentPortChart()
                    R.id.rdoRecommendPort -> showRecommendPortChart()
                }
            }
        }
    }

    private fun showCategoryProportion(isShowCategoryProportion:Boolean){
        if(isShowCategoryProportion){
            loCategoryProportion.visibility = View.VISIBLE
        }else{
            loCategoryProportion.visibility = View.GONE
        }
    }


    private fun showCurrentPortChart(){
        replaceFragment(R.id.loProportionField, CurrentProportionFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("obj",myPort)
            }
        })
        showCategoryProportion(true)
    }

    private fun showRecommendPortChart(){
        replaceFragment(R.id.loProportionField, RecommendProportionFragment().apply {
            arguments = Bundle().apply {
                putParcelable("obj",recommendBySv)
            }
        })
        showCategoryProportion(false)
    }

    private fun initProgressDialog() {
        progressDialog = ProgressDialog(this)
        progressDialog.apply {
            setMessage("please wait...")
            setCancelable(false)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
    }


    private fun setData() {
        loProportionSelectorTab.invoke { setInitialCheckedIndex(0) }
        getPortfolio_2()
        getPortRecommend()


        tvRiskLevelFullText.text = initSetRiskText()
    }

    /**
     * Picks the risk label from the profile's acceptRiskLevel, and adds the Thai prefix in st only
     * for levels 1 to 8. For example, level 3 in Thai gives st followed by risk_level_3, while
     * level 0 gives just no_data_risk.
     */
    private fun initSetRiskText():String{
        var risklvFullText =""
        var targetRisk = ""
        var st = ""
        if(PortfolioManager.getInstance()!!.getCurrentLanguage(this)==PortfolioManager.getTH_LANG()){
            st = "ความ"
        }
        when ( PortfolioManager.getInstance()!!.currentProfile!!.acceptRiskLevel) {
            PortfolioManager.RISK_LV_1 -> targetRisk = MMFManager.context!!.resources.getString(R.string.risk_level_1)
            PortfolioManager.RISK_LV_2 -> targetRisk = MMFManager.context!!.resources.getString(R.string.risk_level_2)
            PortfolioManager.RISK_LV_3 -> targetRisk = MMFManager.context!!.resources.getString(R.string.risk_level_3)
            PortfolioManager.RISK_LV_4 -> targetRisk = MMFManager.context!!.resources.getString(R.string.risk_level_4)
            PortfolioManager.RISK_LV_5 -> targetRisk = MMFManager.context!!.resources.getString(R.string.risk_level_5)
            PortfolioManager.RISK_LV_6 -> targetRisk = MMFManager.context!!.resources.getString(R.string.risk_level_6)
            PortfolioManager.RISK_LV_7 -> targetRisk = MMFManager.context!!.resources.getString(R.string.risk_level_7)
            PortfolioManager.RISK_LV_8 -> targetRisk = MMFManager.context!!.resources.getString(R.string.risk_level_8)
            else -> targetRisk = MMFManager.context!!.resources.getString(R.string.no_data_risk)
        }

        // Checks the raw 1 to 8 range, so an unmatched level keeps only the no_data_risk text
        // without the prefix.
        if(PortfolioManager.getInstance()!!.currentProfile!!.acceptRiskLevel > 0 && PortfolioManager.getInstance()!!.currentProfile!!.acceptRiskLevel <= 8){
            risklvFullText = st+targetRisk
        }else{
            risklvFullText = targetRisk
        }
        return risklvFullText
    }

    private fun getPortfolio_2() {
        // The dialog can't be cancelled by the user. On the shown paths OnSuccess or Onfailed
        // dismisses it.
        progressDialog.show()
        // getPortfolio runs on a background thread, and its result arrives through OnSuccess or
        // Onfailed.
        doAsync { portfolio.getPortfolio(this@ProportionActivity) }
    }

    private fun getPortRecommend() {
        // Called on the current thread, and its result arrives through OnPortRecommendResponse.
        portfolio.getPortRecommend(this)
    }


    fun initActionbar(){
        setSupportActionBar(this.Toolbar)
        // The action bar is non-null here because setSupportActionBar was just called.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.proportion)
    }

    private fun initCateChart(){
        pieHelper.initChartById(pchart_proportion_main_cate)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * A null map leaves the list unchanged. Otherwise categories are sorted, their total cost
     * value is summed, and both are passed to the adapter together.
     */
    private fun initRecyclerView(groupingList:Map<String, List<MutablePortfolioItem>>?){
        groupingList?.apply {
            val sorted = sortPercentage(this)
            val totalCostInvestValue = PortfolioManager.getInstance()!!.sumCostInvestValue(sorted)
            val adapter = ProportionMainCateAdapter(this@ProportionActivity,sorted, totalCostInvestValue)
            PortfolioManager.getInstance()!!.initialRecyclerView(rvMainCateProportion, adapter, null, 0, true)
        }
    }

    // Categories holding the most funds come first
    private fun sortPercentage(inputMap: Map<String, List<MutablePortfolioItem>>): List<Pair<String, List<MutablePortfolioItem>>> {
        // For example, {Bond: 1 item, Equity: 3 items} becomes [Equity, Bond]. The sort is stable,
        // so categories with the same count keep the map's order.
        return inputMap.toList().sortedByDescending { (_, value) ->
            value.size
        }
    }

    /**
     * Nulls are dropped before grouping, so the chart, the list and myPort all use the same set of
     * items.
     */
    override fun OnSuccess(obj: ArrayList<MutablePortfolioItem?>) {
        val groupingList = fund.groupingData(ArrayList(obj.filterNotNull()), AppContext.GROUPBY_CATEGORY)
        obj?.apply {
            // Clearing first stops items from earlier fetches from piling up when onStart fetches
            // again.
            myPort.clear()
            myPort.addAll(obj.filterNotNull())
            pieHelper.initDataChart(this@ProportionActivity,groupingList.toMap(), AppContext.GROUPBY_CATEGORY,pchart_proportion_main_cate)
            initRecyclerView(groupingList.toMap())
            // Shows the current-portfolio fragment with the new myPort once the data has arrived.
            showCurrentPortChart()
        }

        // Closes the dialog that getPortfolio_2 opened.
        progressDialog.dismiss()
    }

    /**
     * Keeps the same recommendBySv object and swaps in a new graph list. The !! throws if the
     * response has no graph.
     */
    override fun OnPortRecommendResponse(obj: PortRecommendModel) {
        obj?.apply {
            recommendBySv.desc = this.desc
            recommendBySv.title = this.title
            recommendBySv.graph = ArrayList()
            recommendBySv.graph!!.addAll(this.graph!!)
        }
    }

    /**
     * Closes the blocking dialog so the screen can be used again, and shows the error text.
     */
    override fun Onfailed(err: String) {
        progressDialog.dismiss()
        Toast.makeText(this, err, Toast.LENGTH_LONG).show()
    }

    /**
     * Puts the fragment into the container with a fade, tagged by its class's simple name.
     */
    private fun replaceFragment(id_wiget: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(id_wiget, fragment, fragment::class.java.simpleName)
                .commit()
    }

    /**
     * Both branches hide the category breakdown. Only the no-data layout and its message depend on
     * hasData.
     */
    fun setRecommendUIHasChart(hasData: Boolean,noDataMsg:String = ""){
        if(hasData){
            loCategoryProportion.visibility = View.GONE
            loNoDataChart.visibility = View.GONE
        }else{
            loCategoryProportion.visibility = View.GONE
            loNoDataChart.visibility = View.VISIBLE
            tvNoDataChart.text = noDataMsg
        }
    }
}
