/*
 * Shows a ranked list of funds ordered by their return over a chosen period, limited by category,
 * risk-level and asset-company filters kept on PortfolioManager.instance. On activity creation it
 * opens a Realm, seeds the shared sort, risk, asset-company and category lists, and builds the
 * period tab grid and the ranking list. Each onStart and each period change through getNewData
 * clears rankingList and rebuilds it with SortDataByReturn. That method walks the ordered return
 * rows from returnSort, keeps funds that are in the filtered fund list and have a stored NAV, and
 * formats each row with setReturn. Every query here goes through the one Realm, which onDestroy
 * closes.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.FilterCheckModel
import FSM.Data.Model.FundCategoryModel
import FSM.Data.Model.FundFilterModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.ObjReturn
import FSM.Data.Model.ReturnModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Activities.CategoryActivity
import FSM.UI.Activities.FundFilterActivity
import FSM.UI.Adapters.CustomSubTabAdapter
import FSM.UI.Adapters.RankingAdapter
import FSM.UI.Interface.IRepository
import FSM.UI.Interface.ISubTabFund
import FSM.UI.Utility.Format

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import java.text.DecimalFormat

import javax.inject.Inject

/**
 * Implements ISubTabFund; the period tab adapter receives this fragment as that interface in
 * setupPeriodRecyclerView.
 */
class RankingFragment() : DaggerFragment(), ISubTabFund{

    /**
     * Stores a context up front; onAttach only fills mContext while it is still null, so this one
     * is kept.
     */
    constructor(context: Context) : this() {
        mContext = context
    }
    val RISK_LV_MAX = PortfolioManager.RISK_LV_MAX
    /**
     * Rows shown by the ranking adapter. onStart and getNewData clear and refill this same list
     * rather than reassigning it, and the adapter is notified afterwards.
     */
    var rankingList = ArrayList<FundFilterModel>()
    /**
     * Created in setupRecyclerView during onActivityCreated, which comes before onStart, so
     * SortDataByReturn can notify it.
     */
    lateinit var _adapter : RankingAdapter
    /**
     * Number of period tabs, and the indices 0 to 6 that periodReturn, setReturn and returnSort
     * handle.
     */
    val PERIODCOL = 7;
    var mContext: Context? = null
    /**
     * Period currently ranked, where 0 selects the return1m field; kept so each onStart ranks the
     * last chosen period again.
     */
    var ReturnTypeActivedIndex : Int = 0

    @Inject
    lateinit var event: PurchaseEventViewModel
    @Inject
    lateinit var fundViewModel: FundViewModel
    /**
     * Opened in onActivityCreated and closed in onDestroy; all fund, NAV, return and category
     * queries use it.
     */
    lateinit var realm : Realm
    /**
     * Set in prePairFilterData before prepairSortData reads asset companies through it.
     */
    private var repository: IRepository? = null

    // instance for this sort data of period
    var returnFilter = arrayListOf<ReturnModel>()
    /**
     * Both start at -1, so the first returnSort call for any period 0 to 6 misses the reuse check
     * and queries the database.
     */
    var currentPeriodIndex : Int = -1
    var currentTypeSort : Int = -1


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (mContext == null) mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ranking, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Opens a Realm on first creation, or a new one if the previous instance was closed; every
        // later setup step queries through it.
        if (!::realm.isInitialized || realm.isClosed) realm = Realm.getDefaultInstance()
        setupTransition()
        // Filter data comes first: it sets repository and fills the shared lists that onStart
        // reads.
        prePairFilterData()
        setupPeriodRecyclerView()
        setupRecyclerView()
        setWidgetListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so the icon, ranking and category label follow the
        // current state of the shared filter lists.
        setDefaultFilterIcon()
        // SortDataByReturn only appends, so old rows are removed first.
        rankingList.clear()
        SortDataByReturn(fundViewModel.getFundListRankingFiltered(realm), ReturnTypeActivedIndex)

        var shwoName = ""
        // With exactly one checked category, the label is the all string for the synthetic entry,
        // or the main or sub name in the current language. Any other count, including zero, uses
        // category_selected_txt formatted with the count. With 3 checked, the count passed is 3.
        // The label is untouched while cateList is empty.
        val checkedCate = PortfolioManager.instance!!.cateList.filter { it.isChecked == true}
        if(PortfolioManager.instance!!.cateList.size != 0 ) {
            if (checkedCate.size == 1) {
                val group = PortfolioManager.instance!!.cateList.first { it.isChecked == true }
                // A group level other than the three below leaves the label empty.
                when (group.lvGroup!!) {
                    PortfolioManager.LV_GROUP_ALL -> {
                        shwoName = resources.getString(R.string.all)
                    }
                    PortfolioManager.LV_GROUP_MAIN -> {
                        shwoName = getCategoryMainDependOnLang(group);
                    }
                    PortfolioManager.LV_GROUP_SUB -> {
                        shwoName = getCategorySubDependOnLang(group);
                    }
                }
                requireView().findViewById<TextView>(R.id.tvShowNameFilter).text = shwoName

            } else {
                val strName: String = resources.getString(R.string.category_selected_txt)
                shwoName = String.format(strName, checkedCate.size)
                requireView().findViewById<TextView>(R.id.tvShowNameFilter).text = shwoName
            }
        }
    }
    /**
     * Returns mainCategoryTH when the current language is TH_LANG, otherwise mainCategory; item
     * must be non-null.
     */
    fun getCategoryMainDependOnLang(item : FundCategoryModel?) : String{
        var mainCate = ""
        if(PortfolioManager.instance!!.getCurrentLanguage(requireActivity()) == PortfolioManager.TH_LANG){
            mainCate = item!!.mainCategoryTH
        }else {
            mainCate = item!!.mainCategory
        }
        return mainCate
    }
    /**
     * Same language rule as above, for the sub category names.
     */
    fun getCategorySubDependOnLang(item : FundCategoryModel?) : String{
        var subCate = ""
        if(PortfolioManager.instance!!.getCurrentLanguage(requireActivity()) == PortfolioManager.TH_LANG){
            subCate = item!!.subCategoryTH
        }else {
            subCate = item!!.subCategory
        }
        return subCate
    }
    /**
     * Uses the filled icon when at least one risk level or asset company is checked. For example,
     * 0 risk levels plus 2 companies gives 2 > 0. Categories and sort order are not counted.
     */
    fun setDefaultFilterIcon(){
        val levelRiskCheckFilt = PortfolioManager.instance!!.levelRiskList.filter { it.isChecked == true }
        val amcListCheckFilt = PortfolioManager.instance!!.amcList.filter { it.isChecked == true }
        if(levelRiskCheckFilt.size + amcListCheckFilt.size > 0 ) {
            requireView().findViewById<ImageView>(R.id.ivFilter).setImageResource(R.mipmap.ic_filter)
        }else{
            requireView().findViewById<ImageView>(R.id.ivFilter).setImageResource(R.mipmap.ic_filter_non)
        }
    }
    /**
     * The category row opens CategoryActivity; the filter row opens FundFilterActivity with a fade
     * in and fade out.
     */
    fun setWidgetListener(){
        requireView().findViewById<LinearLayout>(R.id.loFundTypeFilter).setOnClickListener {
            val inte = Intent(activity,CategoryActivity::class.java)
            startActivity(inte)
        }
        requireView().findViewById<LinearLayout>(R.id.loFunFilter).setOnClickListener {
            val options = ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            startActivity(Intent(context, FundFilterActivity::class.java),options)
        }
    }
    fun setupPeriodRecyclerView() {
        // The first PERIODCOL periods, the ones setReturn knows (10Y has no stored return).
        val adapterFundType = CustomSubTabAdapter(context, PortfolioManager.fundPeriodCate.take(PERIODCOL),this) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        PortfolioManager.instance!!.initialRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvFundPeriod),adapterFundType ,PortfolioManager.LAYOUTMANAGER_GRID,PERIODCOL )
    }
    private fun setupRecyclerView() {
        // The !! throws if neither the secondary constructor nor onAttach has set mContext.
        _adapter = RankingAdapter(mContext!!, rankingList)
        PortfolioManager.instance!!.initialRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvRankingList),_adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    }
    fun prePairFilterData(){
        // Must come before prepairSortData, which uses repository for the asset-company list.
        repository = DaoRepository()
        prepairSortData()
        prepairCategoryFilter()
    }
    fun prepairCategoryFilter(){
        // Rebuilds cateList on every creation. It puts a synthetic All entry first, then every
        // stored category from a second getAllCategory query.
        PortfolioManager.instance!!.cateList.clear()
        val all = fundViewModel.getAllCategory(realm)
        val checked = all.filter { it.isChecked ==true }.firstOrNull()
        var _allCate = FundCategoryModel(resources.getString(R.string.all),"","","",true,true
            ,PortfolioManager.LV_GROUP_ALL )
        // If any stored category is checked, the All entry is unchecked, so All counts as selected
        // only when nothing else is.
        checked?.run {
            _allCate.isChecked = false
        }
        PortfolioManager.instance!!.cateList.add(_allCate)
        PortfolioManager.instance!!.cateList.addAll(fundViewModel.getAllCategory(realm))
    }
    fun prepairSortData(){
        // Each shared list is seeded only while it is empty, so entries and their checks carry
        // over to later fragment instances.
        if(PortfolioManager.instance!!.sortList.size == 0 ){
            // Index 0 is descending and index 1 ascending; returnSort treats sortByChecked == 0 as
            // descending on that basis.
            PortfolioManager.instance!!.sortList.add(FilterCheckModel(resources.getString(R.string.descending) , "" , PortfolioManager.SORTBY_GROUP,false,true))
            PortfolioManager.instance!!.sortList.add(FilterCheckModel(resources.getString(R.string.ascending) , "" , PortfolioManager.SORTBY_GROUP,false,true))
            PortfolioManager.instance!!.sortList[PortfolioManager.instance!!.sortByChecked].isChecked = true
        }
        if(PortfolioManager.instance!!.levelRiskList.size == 0 ){
            // Adds one entry per level from 1 to RISK_LV_MAX, labelled risk_lv_text plus the
            // number and valued by the number; level 3 has the value "3".
            for(a in 1..RISK_LV_MAX){
                PortfolioManager.instance!!.levelRiskList.add( FilterCheckModel(resources.getString(R.string.risk_lv_text) + " " + a
                    , a.toString() , PortfolioManager.RISK_GROUP,false,false))
            }
        }
        if(PortfolioManager.instance!!.amcList.size == 0 ){
            // Company names use the language in effect when the list is first seeded; the company
            // id as a string is the value.
            var amcFilterLocalList = repository!!.listAssetCompanies(realm)
            val currentLanguage = PortfolioManager.instance!!.getCurrentLanguage(activity!!)
            amcFilterLocalList.forEach {
                var amcName = if (currentLanguage == PortfolioManager.TH_LANG) it.thName else it.enName
                PortfolioManager.instance!!.amcList.add(FilterCheckModel(amcName,it.amcId.toString() , PortfolioManager.AMC_GROUP,false,false))
            }
        }
    }

    /**
     * Appends a row for each return row whose fund has a NAV and appears in list. Order therefore
     * comes from the returns, while membership comes from the filtered fund list. Callers clear
     * rankingList first. For example, sorted codes B, A, C, where B has no NAV and C is not in
     * list, yield one row, for A.
     */
    fun SortDataByReturn(list : ArrayList<FundModel> , returnTypeIndex : Int) {
        var fundCodesReturnList = returnSort(returnTypeIndex)
        for (fnd in fundCodesReturnList) {
            // Return rows without a stored NAV, or whose fund is not in the filtered list, are
            // skipped.
            val navLatest = fundViewModel.getNav(realm, fnd.fundCode) ?: continue
            val fundLocalObjMatch = list.filter { f -> f.code == fnd.fundCode }.firstOrNull() ?: continue
            fundLocalObjMatch.run {
                // The language check ignores case; TH_LANG picks thName, anything else enName.
                var fundName = if(PortfolioManager.instance!!.getCurrentLanguage(requireActivity()).equals(PortfolioManager.TH_LANG, ignoreCase = true)) this.thName else this.enName
                var latestNav = navLatest.nav.toString()
                var latestNavAsOf = Format.toDateFormat(navLatest.date,Format.dateSlashFormat,false)
                var objReturn = setReturn(fnd, returnTypeIndex)
                // setReturn returns null for indices outside 0 to 6, so the !! needs one of the
                // seven periods.
                rankingList.add(FundFilterModel(this.code, latestNav, objReturn!!.returnPercentage , objReturn.returnValue,
                    fundName,latestNavAsOf,objReturn.period))
            }
            // Checked after each add on a list cleared beforehand, so the ranking holds at most
            // RANKING_COUNT_MAX rows.
            if(rankingList.size == PortfolioManager.RANKING_COUNT_MAX)
                break
        }
        _adapter.notifyDataSetChanged()
        // An empty result hides the list and shows the no-data layout; any rows do the reverse.
        if(rankingList.size == 0 ){
            requireView().findViewById<RecyclerView>(R.id.rvRankingList).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.loNodata).visibility = View.VISIBLE
        }else{
            requireView().findViewById<RecyclerView>(R.id.rvRankingList).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.loNodata).visibility = View.GONE
        }
    }
    /**
     * Returns return rows ordered for the period. It reuses returnFilter only when
     * currentPeriodIndex and currentTypeSort equal the requested period and sortByChecked.
     * Otherwise it reloads every row, drops those whose period value is missing or not numeric,
     * and sorts numerically. It sorts descending when sortByChecked is 0 and ascending otherwise.
     * For example, 3M descending with A "0.10", B "0.30" and C null drops C and gives B, A.
     */
    fun returnSort(returnTypeIndex : Int) : ArrayList<ReturnModel>{
        if(currentPeriodIndex == returnTypeIndex && currentTypeSort == PortfolioManager.instance!!.sortByChecked ){    // do not have to load from database and do sort
            return returnFilter
        }else{      // not match with instance criteria , may be this is the first time choose or diff data , do new query to database
            returnFilter = fundViewModel.listReturnAll(realm)!!
            // For indices 0 to 6 this keeps only rows whose value parses as a double, so the
            // comparators below meet no null or text. Any other index keeps every row.
            returnFilter = ArrayList(returnFilter.filter { returnTypeIndex !in 0 until PERIODCOL || periodReturn(it, returnTypeIndex)?.toDoubleOrNull() != null })
            var isSortDesc = if(PortfolioManager.instance!!.sortByChecked == 0) true else false
            // Each branch compares the same field that periodReturn maps for that index; putting
            // o2 before o1 gives the descending order.
            when(returnTypeIndex){
                0 ->{
                    if(isSortDesc) {
                        // Lists of 0 or 1 rows are left as they are. Rows without a return for
                        // the period were left out above.
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o2.return1m!!.toDouble()).compareTo(o1.return1m!!.toDouble()) })
                    } else {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o1.return1m!!.toDouble()).compareTo(o2.return1m!!.toDouble()) })
                    }
                }
                1 -> {
                    if(isSortDesc) {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o2.return3m!!.toDouble()).compareTo(o1.return3m!!.toDouble()) })
                    } else {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o1.return3m!!.toDouble()).compareTo(o2.return3m!!.toDouble()) })
                    }
                }
                2 ->{
                    if(isSortDesc) {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o2.return6m!!.toDouble()).compareTo(o1.return6m!!.toDouble()) })
                    } else {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o1.return6m!!.toDouble()).compareTo(o2.return6m!!.toDouble()) })
                    }
                }
                3 ->{
                    if(isSortDesc) {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o2.ytd!!.toDouble()).compareTo(o1.ytd!!.toDouble()) })
                    } else {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o1.ytd!!.toDouble()).compareTo(o2.ytd!!.toDouble()) })
                    }
                }
                4 ->{
                    if(isSortDesc) {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o2.return1y!!.toDouble()).compareTo(o1.return1y!!.toDouble()) })
                    } else {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o1.return1y!!.toDouble()).compareTo(o2.return1y!!.toDouble()) })
                    }
                }
                5 ->{
                    if(isSortDesc) {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o2.return3y!!.toDouble()).compareTo(o1.return3y!!.toDouble()) })
                    } else {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o1.return3y!!.toDouble()).compareTo(o2.return3y!!.toDouble()) })
                    }
                }
                6 ->{
                    if(isSortDesc) {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o2.return5y!!.toDouble()).compareTo(o1.return5y!!.toDouble()) })
                    } else {
                        if(returnFilter.size > 1) returnFilter.sortWith(Comparator { o1, o2 -> (o1.return5y!!.toDouble()).compareTo(o2.return5y!!.toDouble()) })
                    }
                }
            }
            return returnFilter
        }
    }
    /**
     * Builds the display return for a period: the raw string, that value times 100 with two
     * decimals, and the period word at the same index. For example, "0.0523" gives "5.23". Other
     * indices return null. The field must parse as a number, which holds for rows returned by
     * returnSort.
     */
    fun setReturn(returnObject : ReturnModel , returnTypeIndex : Int) : ObjReturn?{
        val df = DecimalFormat("0.00")
        var objReturn : ObjReturn? = null
        when(returnTypeIndex){
            0->{
                objReturn = ObjReturn(
                    0,returnObject.return1m!!
                    ,df.format(returnObject.return1m!!.toDouble()*100),PortfolioManager.fundPeriodWord[0] )
            }
            1->{
                objReturn = ObjReturn(
                    1,returnObject.return3m!!
                    ,df.format(returnObject.return3m!!.toDouble()*100),PortfolioManager.fundPeriodWord[1] )
            }
            2->{
                objReturn = ObjReturn(
                    2,returnObject.return6m!!
                    ,df.format(returnObject.return6m!!.toDouble()*100),PortfolioManager.fundPeriodWord[2] )
            }
            3->{
                objReturn = ObjReturn(
                    3,returnObject.ytd!!
                    ,df.format(returnObject.ytd!!.toDouble()*100),PortfolioManager.fundPeriodWord[3] )
            }
            4->{
                objReturn = ObjReturn(
                    4,returnObject.return1y!!
                    ,df.format(returnObject.return1y!!.toDouble()*100),PortfolioManager.fundPeriodWord[4] )
            }
            5->{
                objReturn = ObjReturn(
                    5,returnObject.return3y!!
                    ,df.format(returnObject.return3y!!.toDouble()*100),PortfolioManager.fundPeriodWord[5] )
            }
            6->{
                objReturn = ObjReturn(
                    6,returnObject.return5y!!
                    ,df.format(returnObject.return5y!!.toDouble()*100),PortfolioManager.fundPeriodWord[6] )
            }
        }
        return objReturn
    }
    /**
     * Maps a period index to its return field in the same order as returnSort and setReturn; any
     * other index gives null.
     */
    private fun periodReturn(r : ReturnModel, returnTypeIndex : Int) : String? = when(returnTypeIndex){
        0 -> r.return1m
        1 -> r.return3m
        2 -> r.return6m
        3 -> r.ytd
        4 -> r.return1y
        5 -> r.return3y
        6 -> r.return5y
        else -> null
    }
    private fun setupData() {

    }

    fun setupTransition() {
    }

    /**
     * Unselects the period tab at index and resets its text to tv_little_title; index counts among
     * the grid's current child views.
     */
    override fun cleanCateBackground(index : Int){
        requireView().findViewById<RecyclerView>(R.id.rvFundPeriod).getChildAt(index).isSelected = false;
        requireView().findViewById<RecyclerView>(R.id.rvFundPeriod).getChildAt(index).findViewById<TextView>(R.id.tvTextItem)
            .setTextColor(context!!.resources.getColor(R.color.tv_little_title))
    }

    /**
     * Switches the ranked period and stores it so onStart reuses it, then rebuilds the list from
     * the filtered funds.
     */
    override fun getNewData(position : Int){ // this position is index of periodType
        rankingList.clear()
        ReturnTypeActivedIndex = position
        SortDataByReturn(fundViewModel.getFundListRankingFiltered(realm), position)
    }
}
