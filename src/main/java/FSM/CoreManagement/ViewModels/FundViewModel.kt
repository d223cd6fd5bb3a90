/*
 * Serves fund data to screens from three sources: network requests passed to the
 * PortfolioRepository singleton, which answer through callbacks; local Realm lookups through an
 * IRepository; and filter state held by PortfolioManager. Top-pick data flows in a fixed order.
 * setFundFromToppick fills toppick_fund and toppick_list, then getCateFund buckets those funds
 * into sections and stores them in cateFundGrouping, which getFundByGroup then reads.
 * getFundListRankingFiltered turns the checked filters into one Realm query, and getFundInfoList
 * pairs each fund with its NAV and return rows. category_all and sectionListAll are built once and
 * then reused.
 */
package FSM.CoreManagement.ViewModels

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundCategoryModel
import FSM.Data.Model.FundInfoModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.NavModel
import FSM.Data.Model.ReturnModel
import FSM.Data.Model.ToppickFundModel
import FSM.Repositories.APIservice.PortfolioRepository
import FSM.Repositories.DBservice.DaoRepository
import FSM.Repositories.RetrofitAPI.PortfolioAPI
import FSM.UI.Interface.IRepository
import FSM.UI.Interface.IReturnIPO
import FSM.UI.Interface.IReturnNAV
import FSM.UI.Interface.IReturnReport
import FSM.UI.Interface.IReturnToppick
import FSM.UI.Utility.FundCategoryComparator
import FSM.UI.Utility.SingleLiveEvent

import android.util.Log

import androidx.lifecycle.ViewModel

import com.pst.fundsupermart.R

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults

import java.util.Date

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

class FundViewModel : ViewModel() {

    /**
     * Declared before the init block so it already holds a value when init builds the Retrofit
     * client from it.
     */
    private val HTTPS_API_GITHUB_URL = AppContext.serverUrl("https://mobileweb.broker.example/api/")

    /**
     * One shared map, cleared on every setSectionAndKeepData call. Each call returns this same
     * instance, so a later call overwrites the contents an earlier caller received.
     */
    var fundMap = hashMapOf<String, ArrayList<FundModel>>()
    /**
     * Filled together by setFundFromToppick, so index i of toppick_fund and index i of
     * toppick_list describe the same fund.
     */
    var toppick_fund = ArrayList<FundModel>()
    var toppick_list = arrayListOf<ToppickFundModel>()

    val simportNavDateOn = SingleLiveEvent<String>()
    val simportNav = SingleLiveEvent<Double>()

    /**
     * Assigned only by getCateFund. Reading it in getFundByGroup before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cateFundGrouping: ArrayList<Pair<String, List<FundModel>>>

    private var Service: PortfolioAPI

    fun setSimportNavDateOn(dateOn: String) {
        simportNavDateOn.value = dateOn
    }

    fun setSimportNav(nav: Double) {
        simportNav.value = nav
    }

    init {
        // Built once per ViewModel from the base URL, with Gson as the JSON converter for
        // PortfolioAPI.
        Service = Retrofit.Builder()
            .baseUrl(HTTPS_API_GITHUB_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(PortfolioAPI::class.java)
    }

    /**
     * These list methods return nothing; results reach the caller only through the ires callback.
     */
    fun listReport(ires: IReturnReport) {
        PortfolioRepository.getInstance().getReports(ires)
    }

    fun listIPO(ires: IReturnIPO) {
        PortfolioRepository.getInstance().getIPO(ires)
    }

    fun listToppicks(ires: IReturnToppick) {
        PortfolioRepository.getInstance().getToppicks(ires)
    }

    fun listNavPeriod(fundCode: String, period: String, ires: IReturnNAV) {
        // The fund code goes through reCheckFundCode, which is PortfolioManager.checkSymFundCode,
        // before the request is made.
        PortfolioRepository.getInstance().listNavPeriod(fundCode.reCheckFundCode(), period, ires)
    }

    fun getNavOn(fundCode: String, onStrDate: String?, ires: IReturnNAV) {
        PortfolioRepository.getInstance().getNavOn(fundCode.reCheckFundCode(), onStrDate, ires)
    }

    /**
     * Maps each fund's mainCategory to a section key, keeping the input order within each section.
     * FIF and GOLD share one section, and any unlisted category goes to OTHERS. Example: funds
     * with categories LTF, FIF and GOLD give two keys, SECTION_LTF with one fund and
     * SECTION_FIF_GOLD with two.
     */
    fun setSectionAndKeepData(listData: ArrayList<FundModel>): HashMap<String, ArrayList<FundModel>> {

        fundMap.clear()

        listData.forEach { model ->
            if (model != null) {
                val section: String = when (model.mainCategory) {
                    FundCategoryComparator.CATEGORY_LTF -> {
                        FundCategoryComparator.SECTION_LTF
                    }
                    FundCategoryComparator.CATEGORY_RMF -> {
                        FundCategoryComparator.SECTION_RMF
                    }
                    FundCategoryComparator.CATEGORY_GENERAL -> {
                        FundCategoryComparator.SECTION_GENERAL
                    }
                    FundCategoryComparator.CATEGORY_FIF -> {
                        FundCategoryComparator.SECTION_FIF_GOLD
                    }
                    FundCategoryComparator.CATEGORY_GOLD -> {
                        FundCategoryComparator.SECTION_FIF_GOLD
                    }
                    FundCategoryComparator.CATEGORY_TERM -> {
                        FundCategoryComparator.SECTION_TERM
                    }
                    FundCategoryComparator.CATEGORY_TARGET -> {
                        FundCategoryComparator.SECTION_TARGET

                    }
                    FundCategoryComparator.CATEGORY_ALTERNATIVE -> {
                        FundCategoryComparator.SECTION_ALTERNATIVE
                    }
                    FundCategoryComparator.CATEGORY_SSF -> {
                        FundCategoryComparator.SECTION_SSF
                    }
                    FundCategoryComparator.CATEGORY_SSFX -> {
                        FundCategoryComparator.SECTION_SSFX
                    }
                    else -> {
                        FundCategoryComparator.SECTION_OTHERS
                    }
                }


                // Creates the section's list the first time the section appears, so every list in
                // the map has at least one fund.
                val keyList = fundMap.getOrPut(section, { ArrayList() })
                keyList.add(model)

            }
        }
        return fundMap
    }

    fun groupingFund(
        list: ArrayList<FundModel>
    ): Map<String, List<FundModel>> {
        // Groups on the raw mainCategory, so FIF and GOLD stay separate here, unlike in
        // setSectionAndKeepData. Keys keep the order in which they first appear.
        val res = list.toList().groupBy { it.mainCategory }

        return res
    }

    fun getFundByString(
        realm: Realm,
        fundName: String,
        isCheckExpire: Boolean = true
    ): FundModel? {
        // Every Realm getter below goes through irespository with !!, so setting it to null makes
        // these calls throw NullPointerException. isCheckExpire is passed through as given;
        // groupingData passes false.
        return irespository!!.getFund(realm, fundName, isCheckExpire)
    }

    fun getFundByFcode(realm: Realm, fCode: String, isCheckExpire: Boolean = true): FundModel? {
        return irespository!!.getFundByFCode(realm, fCode, isCheckExpire)
    }

    fun getAllAsserCompany(realm: Realm): List<AssetCompanyModel> {
        return irespository!!.listAssetCompanies(realm)
    }

    fun getAmc(realm: Realm, amcName: String): AssetCompanyModel? {
        return irespository!!.getAMC(realm, amcName)
    }

    fun initialNAV(realm: Realm, navList: ArrayList<NavModel>?): Boolean {
        return irespository!!.initialNAV(realm, navList)
    }

    fun getNav(realm: Realm, fundCode: String): NavModel? {
        return irespository!!.getNav(realm, fundCode)
    }

    fun getNav(fundCode: String, ires: IReturnNAV) {
        PortfolioRepository.getInstance().getNav(fundCode, ires)
    }

    fun cancelNav(fundCode: String) {
        PortfolioRepository.getInstance().cancelNav(fundCode)
    }

    fun initialReturn(realm: Realm, returnList: ArrayList<ReturnModel>): Boolean {
        return irespository!!.initialReturn(realm, returnList)
    }

    fun getReturn(realm: Realm, fundCode: String): ReturnModel? {
        return irespository!!.getReturn(realm, fundCode)
    }

    fun listReturnAll(realm: Realm): ArrayList<ReturnModel>? {
        return irespository!!.listReturnAll(realm)
    }

    /**
     * Defaults to a DaoRepository. It is a public var, so callers can replace the backing
     * repository.
     */
    var irespository: IRepository? = DaoRepository()

    /**
     * limits matters only when it is -1; then a localized "all" label is put first. The remaining
     * labels follow the order produced by sortCategories with TOPPICK_SORT. The grouping is saved
     * in cateFundGrouping as a side effect.
     */
    fun getCateFund(limits: Int): ArrayList<String> {
        val categories = arrayListOf<String>()
        val data = setSectionAndKeepData(toppick_fund)
        val cateList = sortCategories(data, FundCategoryComparator.TOPPICK_SORT)
        if (limits == -1) {
            categories.add(MMFManager.context!!.getString(R.string.all))
        }

        cateList.forEach {
            categories.add(it.first)
        }

        cateFundGrouping = cateList

        return categories
    }

    /**
     * FundCategoryComparator.init(sortDependOn) runs before MAIN_CATEGORY_NAMES is read, and the
     * output follows that name order. Map keys that match no name are dropped, and an empty map
     * gives an empty list.
     */
    fun <T> sortCategories(
        cateList: HashMap<String, ArrayList<T>>,
        sortDependOn: Char
    ): ArrayList<Pair<String, List<T>>> {
        val groupCategoryList = arrayListOf<Pair<String, List<T>>>()

        if (cateList.isNotEmpty() && groupCategoryList.isEmpty()) {
            FundCategoryComparator.init(sortDependOn)

            // Example: names [A, B] and map keys {b, c} give [(b, list)]. The match ignores case,
            // but the original key b is kept, and c is dropped.
            FundCategoryComparator.MAIN_CATEGORY_NAMES.forEach { mainCate ->
                // Take only the first key matching this main category, ignoring case
                for (mapItem in cateList.entries) {
                    if (mainCate.equals(mapItem.key, true)) {
                        groupCategoryList.add(Pair(mapItem.key, mapItem.value));
                        break
                    }
                }
            }
        }

        return groupCategoryList
    }

    var category_all = arrayListOf<FundCategoryModel>()
    var sectionListAll = ArrayList<FundModel>()

    /**
     * The label must match exactly, case included. With a match, a limit other than -1 returns the
     * first limit funds sorted by code, so a limit of 3 on five funds gives the three lowest
     * codes. A limit of -1 returns the section unsorted. With no match, such as the "all" label,
     * the flat list with headers is returned.
     */
    fun getFundByGroup(cate_str: String, limit: Int): List<FundModel> {
        (cateFundGrouping).find {
            it.first.equals(cate_str)
        }?.let { re ->
            val resultListSort = re.second.sortedBy { it.code }
            if (limit != -1) {
                return resultListSort.take(limit)
            } else
                return re.second
        }

        // Built only while empty. Later calls return the cached list even if cateFundGrouping has
        // changed since.
        if (sectionListAll.size == 0) {
            sectionListAll = ArrayList()
            (cateFundGrouping).forEach { cate ->
                val resultListSort = cate.second.sortedBy { it.code }
                val sectionHeader = FundModel()
                // A FIF/GOLD section can hold both categories, so its header takes the section
                // name. Other headers copy the first fund's mainCategory; the list is never empty
                // because getOrPut only creates lists it then fills.
                if (cate.first.equals(FundCategoryComparator.SECTION_FIF_GOLD))
                    sectionHeader.mainCategory = cate.first
                else
                    sectionHeader.mainCategory = resultListSort[0].mainCategory

                sectionHeader.isHeaderSection = true
                sectionListAll.add(sectionHeader)
                sectionListAll.addAll(resultListSort)
            }
        }

        return sectionListAll
    }

    /**
     * Looks up funds through the MMFManager repository, not irespository. A pick whose fund is not
     * found is left out of both lists, which keeps them aligned. A null input leaves both lists
     * empty.
     */
    fun setFundFromToppick(toppick: ArrayList<ToppickFundModel>?, realm: Realm) {
        toppick_fund.clear()
        toppick_list.clear()
        toppick?.forEach { model ->
            var repo =
                MMFManager.getInstance(MMFManager.context!!).getRepository();
            val result = repo!!.getFund(realm, model.fundCode)
            Log.e("TEST TOPPICK", result.toString())
            result?.let {
                toppick_fund.add(result)
                toppick_list.add(model)
            }
        }
    }

    /**
     * Returns the first entry with exactly this fundCode, or null if there is none.
     */
    fun getToppick(fundCode: String): ToppickFundModel? {
        val model = toppick_list.filter {
            it.fundCode == fundCode
        }
        if (model.isNotEmpty())
            return model.first()

        return null
    }

    fun getAllCategory(realm: Realm): ArrayList<FundCategoryModel> {
        // Cached until clearCateAll empties it. Each main category with subcategories gets one
        // main row, labelled from the first sub entry's mainCategoryTH. Sub rows follow only when
        // there are two or more, so three subs give four rows and one sub gives just the main row.
        if (category_all.size == 0) {
            FundCategoryComparator.init(FundCategoryComparator.CATEGORY_SORT)
            FundCategoryComparator.MAIN_CATEGORY_NAMES.forEach { mainCate ->
                val list_sub =
                    MMFManager.getInstance(MMFManager.context!!).getRepository()!!.listFundSubCategories(
                        realm,
                        mainCate
                    )
                if (list_sub.size != 0) {
                    category_all.add(
                        FundCategoryModel(
                            mainCate,
                            list_sub[0].mainCategoryTH,
                            "",
                            "",
                            true,
                            false,
                            PortfolioManager.LV_GROUP_MAIN
                        )
                    )
                    if (list_sub.size > 1) {

                        list_sub.forEach {
                            category_all.add(
                                FundCategoryModel(
                                    mainCate,
                                    it.mainCategoryTH,
                                    it.subCategory,
                                    it.subCategoryTH,
                                    false,
                                    false,
                                    PortfolioManager.LV_GROUP_SUB
                                )
                            )
                        }
                    }
                }
            }
        }

        return category_all
    }

    fun clearCateAll(){
        category_all.clear()
    }

    /**
     * Builds the query as AND-joined groups, with OR inside each group. Example: main X, sub Y and
     * AMCs A1 and A2 checked give (closeDate = epoch 0 OR closeDate > now) AND (mainCategory = X
     * OR subCategory = Y) AND (amc = A1 OR amc = A2). Results are sorted by subCategory.
     */
    fun getFundListRankingFiltered(realm: Realm): ArrayList<FundModel> {

        var datetoday = Date()
        // A closeDate equal to epoch 0 counts as having no close date.
        var dummyDate = Date(0L)

        var realmQ: RealmQuery<FundModel> = realm.where(FundModel::class.java)

        // Only funds that have no close date or close in the future
        realmQ.beginGroup().equalTo("closeDate", dummyDate)
            .or().greaterThan("closeDate", datetoday)
            .endGroup()

        val cateListF = PortfolioManager.instance!!.cateList.filter {
            it.isChecked
        }

        // Expects at least one checked category. If the first checked entry is at the ALL level,
        // no category condition is added.
        if (cateListF[0].lvGroup != PortfolioManager.LV_GROUP_ALL) {

            realmQ = realmQ.and().beginGroup()
            val main = cateListF.filter { it.lvGroup == PortfolioManager.LV_GROUP_MAIN }
            val sub = cateListF.filter { it.lvGroup == PortfolioManager.LV_GROUP_SUB }
            // Tells whether the group already has a condition. The first sub condition needs or()
            // only if main conditions came before it; otherwise the group would open with or().
            var flagAfterFirst = false;
            if (main.isNotEmpty()) {
                realmQ = realmQ.equalTo("mainCategory", main[0].mainCategory)

                for (i in 1 until main.size) {
                    realmQ = realmQ.or().equalTo("mainCategory", main[i].mainCategory)
                }

                flagAfterFirst = true

            }
            for (i in sub.indices) {
                if (i == 0 && !flagAfterFirst) {
                    realmQ = realmQ.equalTo("subCategory", sub[i].subCategory)
                } else {
                    realmQ = realmQ.or().equalTo("subCategory", sub[i].subCategory)
                }
            }

            realmQ = realmQ.endGroup()
        }

        val amcF = PortfolioManager.instance!!.amcList.filter {
            it.isChecked
        }

        if (amcF.isNotEmpty()) {
            realmQ = realmQ.and().beginGroup().equalTo("amc", amcF[0].refName)

            for (i in 1 until amcF.size) {
                realmQ = realmQ
                    .or()
                    .equalTo("amc", amcF[i].refName)
            }
            realmQ = realmQ.endGroup()
        }


        val riskF = PortfolioManager.instance!!.levelRiskList.filter {
            it.isChecked
        }

        if (riskF.isNotEmpty()) {
            // refName is parsed with toInt, so a non-numeric value throws NumberFormatException.
            realmQ = realmQ.and().beginGroup().equalTo("risk", riskF[0].refName.toInt())

            for (i in 1 until riskF.size) {
                realmQ = realmQ
                    .or()
                    .equalTo("risk", riskF[i].refName.toInt())
            }
            realmQ = realmQ.endGroup()
        }

        val sort = "subCategory"
        val result: RealmResults<FundModel> = realmQ
            .sort(sort).findAll()
        val sorted = ArrayList<FundModel>()
        // Copies the RealmResults into a plain ArrayList for the caller.
        sorted.addAll(result)

        return sorted
    }

    /**
     * Returns three parallel lists that share the same indices. Headers and funds with no NAV or
     * return row get empty NavModel and ReturnModel placeholders. A fund whose lookup throws is
     * left out of all three lists, which keeps them aligned.
     */
    fun getFundInfoList(allFundList: List<FundModel>): FundInfoModel {
        var fundinfo = arrayListOf<FundModel>()
        var navinfo = arrayListOf<NavModel>()
        var returninfo = arrayListOf<ReturnModel>()

        // Opens its own default Realm and closes it after the loop, so callers do not pass one in.
        val realm = Realm.getDefaultInstance();
        allFundList.forEach { fund ->
            if (fund.isHeaderSection) {
                fundinfo.add(fund)
                navinfo.add(NavModel())
                returninfo.add(ReturnModel())
                return@forEach
            }
            try {
                var nav = getNav(realm, fund.code)
                var rt = getReturn(realm, fund.code)

                if (nav == null) {
                    nav = NavModel()
                }

                if (rt == null) {
                    rt = ReturnModel()
                }

                fundinfo.add(fund)
                navinfo.add(nav)
                returninfo.add(rt)
            } catch (ex: Exception) {
                Timber.d(fund.code)
                return@forEach
            }
        }
        realm.close()
        return FundInfoModel(fundinfo, navinfo, returninfo)
    }

    /**
     * Deletes every NavModel. Realm permits the deletion only inside the write transaction opened
     * here.
     */
    fun dropNavObj(realm: Realm) {
        val results = realm.where(NavModel::class.java).findAll()

        realm.beginTransaction()
        results.deleteAllFromRealm()
        realm.commitTransaction()

    }

    fun dropReturnObj(realm: Realm) {
        val results = realm.where(ReturnModel::class.java).findAll()

        realm.beginTransaction()
        results.deleteAllFromRealm()
        realm.commitTransaction()
    }

    /**
     * Used by listNavPeriod and getNavOn to normalise codes before network requests.
     */
    fun String.reCheckFundCode() = PortfolioManager.instance!!.checkSymFundCode(this)


    /**
     * First fills each item's risk from its fund and, when mainShortCate is null or empty, sets it
     * to the fund's first characteristic; expired funds are not filtered out. Then groups by
     * mainShortCate or by risk text and orders groups by size, largest first. Example: E, E, B
     * gives [(E, 2 items), (B, 1 item)].
     */
    fun groupingData(
        objList: ArrayList<MutablePortfolioItem>?,
        groupbyRisk: Char
    ): List<Pair<String, List<MutablePortfolioItem>>> {
        val realm = Realm.getDefaultInstance()
        var item: List<Pair<String, List<MutablePortfolioItem>>>? = null;
        objList?.let {
            objList.forEach { portItem ->
                val fund = getFundByString(realm, portItem.fundCode, false)
                fund?.let {
                    portItem.risk = fund.risk
                    if (portItem.mainShortCate == null || portItem.mainShortCate == "")
                        portItem.mainShortCate = fund.characteristics!![0]!!
                }
            }

            // Any groupbyRisk value other than GROUPBY_CATEGORY groups by risk.
            if (groupbyRisk == AppContext.GROUPBY_CATEGORY) {
                item = objList.toList().groupBy { it.mainShortCate }.toList()
                    .sortedByDescending { (_, value) -> value.size }
            } else {
                item = objList.toList().groupBy { it.risk.toString() }.toList()
                    .sortedByDescending { (_, value) -> value.size }
            }
        }

        realm.close()
        // item stays null when objList is null, so a null input ends in NullPointerException here.
        return item!!
    }
}
