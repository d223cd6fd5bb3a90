/*
 * Stores and queries fund data in Realm on behalf of IRepository: asset companies, funds, FBP
 * funds, NAV records and return records. Write methods each open one transaction on the given
 * Realm, upsert every item, commit and return true. On any exception they print it, cancel the
 * still-open transaction through cancelOpenTransaction and return false, so nothing from a failed
 * batch is kept. Read methods build Realm queries that mostly keep only open funds, where a close
 * date equal to the epoch marks a fund with no close date. Their results are returned either as
 * live RealmResults or copied into ArrayLists.
 */
package FSM.Repositories.DBservice

import FSM.CoreManagement.Resource.FundContentProvider.Companion.CATEGORY_RMF
import FSM.CoreManagement.Resource.FundContentProvider.Companion.CATEGORY_SSF
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEYENNAME
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEYTHNAME
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_ALLOW_BUY_LMFRMF
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_AMC
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_AMC_ID
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_CLOSE_DATE
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_CODE
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_FAVORITE
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_FBP
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_FUND_CODE
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_FUND_ID
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_MAIN_CATEGORY
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_RISK
import FSM.CoreManagement.Resource.FundContentProvider.Companion.KEY_SUB_CATEGORY
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundCategoryModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.PortfolioItem
import FSM.Data.Model.ReturnModel
import FSM.Data.Model.TradeTransaction
import FSM.FBP.Models.FBPFundModel
import FSM.UI.Interface.IRepository
import FSM.UI.Utility.FundCategoryComparator
import FSM.UI.Utility.RealmLiveData

import android.content.Context

import io.realm.Case
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults
import io.realm.Sort

import java.util.Collections
import java.util.Date

/**
 * Holds no fields of its own; each method works on the Realm passed in or, in the two getFund
 * lookups, on the default instance.
 */
class DaoRepository : IRepository {
    override fun getFundById(fundId: String): FundModel? {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun init(context: Context): Boolean {
        return true
    }

    override fun save(realm: Realm, fund: FundModel) {

    }

    /**
     * Uses insertOrUpdate, which writes each item without handing back managed copies; an item
     * whose primary key already exists replaces the stored row. An empty array still opens and
     * commits an empty transaction and returns true.
     */
    override fun addAMCs(realm: Realm, amcs: Array<AssetCompanyModel>): Boolean {

        try {
            // start transaction
            realm.beginTransaction()

            // save entry
            for (item in amcs) {

                realm.insertOrUpdate(item)

            }

            // commit transaction
            realm.commitTransaction()

            return true
        } catch (e: Exception) {
            System.out.print(e)
            cancelOpenTransaction(realm)
            return false
        }
    }

    /**
     * Same all-or-nothing batch as addAMCs but through copyToRealmOrUpdate, which returns a
     * managed copy per item; those copies are not kept here.
     */
    override fun addOrUpdateAMCs(realm: Realm, amcs: java.util.ArrayList<AssetCompanyModel>): Boolean {

        try {
            // start transaction
            realm.beginTransaction()

            // save entry
            for (item in amcs) {
                realm.copyToRealmOrUpdate(item)
            }

            // commit transaction
            realm.commitTransaction()

            return true
        } catch (e: Exception) {
            System.out.print(e)
            cancelOpenTransaction(realm)
            return false
        }
    }

    /**
     * Upserts FBP fund records in one transaction; it stores only the FBPFundModel rows, while
     * setting the fbp flag on matching FundModel rows is done by updateFbpFlags.
     */
    override fun addOrUpdateFBPFund(
        realm: Realm,
        fbpFund: java.util.ArrayList<FBPFundModel>
    ): Boolean {

        try {
            // start transaction
            realm.beginTransaction()

            // save entry
            for (item in fbpFund) {
                realm.copyToRealmOrUpdate(item)
            }

            // commit transaction
            realm.commitTransaction()

            return true
        } catch (e: Exception) {
            System.out.print(e)
            cancelOpenTransaction(realm)
            return false
        }
    }

    override fun addFunds(realm: Realm, funds: Array<FundModel>): Boolean {
        try {
            // start transaction
            realm.beginTransaction()

            // save entry
            for (item in funds) {

                // If the array holds two funds with the same primary key, the later one wins,
                // because both writes land in order inside the same transaction.
                realm.insertOrUpdate(item)

            }

            // commit transaction
            realm.commitTransaction()

            return true
        } catch (e: Exception) {
            System.out.print(e)
            cancelOpenTransaction(realm)
            return false
        }
    }


    /**
     * Upserts funds as one batch: if the third of five items throws, the two already written are
     * rolled back with the rest when the transaction is cancelled, and the method returns false.
     */
    override fun addOrUpdateFunds(realm: Realm, funds: java.util.ArrayList<FundModel>): Boolean {
        try {
            // start transaction
            realm.beginTransaction()
            val now = Date()
            // save entry
            for (item in funds) {
                realm.copyToRealmOrUpdate(item)
            }

            // commit transaction
            realm.commitTransaction()

            return true
        } catch (e: Exception) {
            System.out.print(e)
            cancelOpenTransaction(realm)
            return false
        }
    }
    override fun getFund(realm: Realm, fundCode: String?, isCheckExpired: Boolean): FundModel? {

        val realm = Realm.getDefaultInstance()

        // try to retrieve from database
        val now = Date() // current datetime
        val startTime = Date(0) // start of epoch time
        // select object data from realm
        var queryRealmDb = realm.where(FundModel::class.java)
            .equalTo(KEY_CODE, fundCode)

        // load only valid fund
        if (isCheckExpired) {
            // With the expiry check on, the query adds a group requiring a close date at or after
            // now, so a fund stored with the epoch as its close date is not returned by this
            // lookup.
            queryRealmDb.and()
                .beginGroup()
                .greaterThanOrEqualTo(KEY_CLOSE_DATE, now)		// filter out records that have expired already
                .endGroup()
        }

        // then find realm database
        var model = queryRealmDb.findFirst()

        val resutl = realm.where(FundModel::class.java).findAll()


        realm.close()

        return model
    }

    /**
     * Same lookup as getFund, except that the fundCode argument is compared against the
     * KEY_FUND_ID field instead of KEY_CODE.
     */
    override fun getFundByFCode(realm: Realm, fundCode: String?, isCheckExpired: Boolean): FundModel? {
        val realm = Realm.getDefaultInstance()

        // try to retrieve from database
        val now = Date() // current datetime
        val startTime = Date(0) // start of epoch time
        // select object data from realm
        var queryRealmDb = realm.where(FundModel::class.java)
            .equalTo(KEY_FUND_ID, fundCode)

        // load only valid fund
        if (isCheckExpired) {
            queryRealmDb.and()
                .beginGroup()
                .greaterThanOrEqualTo(KEY_CLOSE_DATE, now)		// filter out records that have expired already
                .endGroup()
        }

        // then find realm database
        var model = queryRealmDb.findFirst()

        val resutl = realm.where(FundModel::class.java).findAll()



        realm.close()

        return model
    }


    override fun deleteAllFunds(realm: Realm) {

    }

    override fun deleteAllAMCs(realm: Realm) {

    }


    /**
     * Returns live RealmResults that follow later writes to the Realm and stay tied to its thread.
     * keyRequire narrows the open funds to FBP or favourite ones; null or any other value leaves
     * them unfiltered.
     */
    override fun listFunds(realm: Realm, keyRequire: String?): RealmResults<FundModel> {

        val now = Date() // current datetime
        val tempTime = Date(0) // start of epoch time, used for funds without close date
        var fundTypeGroup: ArrayList<FundModel> = arrayListOf<FundModel>()


        // A fund counts as open when its close date is exactly the epoch or lies after now, so a
        // fund that closed one second ago is dropped while an epoch-dated one stays.
        var queryModel = realm.where(FundModel::class.java)
            .beginGroup().equalTo(KEY_CLOSE_DATE, tempTime).or().greaterThan(KEY_CLOSE_DATE, now).endGroup()

        if(keyRequire != null){
            if(keyRequire == KEY_FBP ){
                queryModel = queryModel.and().equalTo(KEY_FBP, true)
            }else if(keyRequire == KEY_FAVORITE ){
                queryModel = queryModel.and().equalTo(KEY_FAVORITE, true)
            }
        }


        // load only valid fund
        val results = queryModel
            .findAll().sort(

                KEY_RISK, Sort.ASCENDING,
                KEY_CODE, Sort.ASCENDING
            )

        // The results are ordered by risk ascending and, within one risk level, by code, so every
        // risk 1 fund comes before any risk 2 fund.
        return results
    }

    /**
     * Matches funds by subCategory and numeric risk with no close-date filter, and wraps the live
     * results in RealmLiveData through the asLiveData extension. risk must be a non-null decimal
     * integer string: null throws NullPointerException and text such as "high" throws
     * NumberFormatException.
     */
    override fun listFundsByCateAndRiskSearch(realm: Realm, category: String?, risk: String?): RealmLiveData<FundModel>? {
        var fundTypeGroup: ArrayList<FundModel> = arrayListOf()

        // load funds matching sub category and risk
        val results = realm.where(FundModel::class.java)
            .equalTo("subCategory", category)
            .and()
            .equalTo("risk", risk!!.toInt())

            .findAll()
        return results.asLiveData()
    }

    /**
     * Builds the list of sub-categories under one main category that still have at least one open
     * fund, one entry per sub-category.
     */
    override fun listFundSubCategories(realm: Realm, mainCategory: String): MutableList<FundCategoryModel> {
        var fundSubCategory: MutableList<FundCategoryModel> = mutableListOf()

        val now = Date() // current datetime
        val tempTime = Date(0) // start of epoch time, used for funds without close date


        // load only valid fund
        val results = realm.where(FundModel::class.java)

            .beginGroup().equalTo("closeDate", tempTime).or().greaterThan("closeDate", now).endGroup()
            .and().equalTo("mainCategory", mainCategory)
            .sort("subCategory")
            .findAll()



        // groupBy keeps one entry per subCategory value in the order the sorted results first show
        // them; each group is non-empty, so reading value[0] below always succeeds.
        val groupByResults = results.groupBy { it.subCategory }


        // extract on name from group to list
        for (category in groupByResults) {

            // The Thai labels come from whichever fund comes first in its group, so if funds in
            // one sub-category carry different Thai names, that first fund decides.
            val fundCategoryModel = FundCategoryModel(mainCategory, category.value[0].mainCategoryTH, category.key, category.value[0].subCategoryTH)
            fundSubCategory.add(fundCategoryModel)

        }

        //sort list based on map
        Collections.sort(fundSubCategory, FundCategoryComparator())

        return fundSubCategory
    }


    /**
     * Returns asset companies sorted by English name, each with count set to its number of open
     * funds, and drops companies with none. Working on unmanaged copies lets count be set and
     * items be removed without a write transaction.
     */
    override fun listAssetCompanies(realm: Realm): MutableList<AssetCompanyModel> {
        var assetCompany: MutableList<AssetCompanyModel> = mutableListOf()
        val results = realm.where(AssetCompanyModel::class.java)
            .sort(KEYENNAME)


            .findAll()

        // get only asset company that has load funds
        assetCompany = realm.copyFromRealm(results)


        // Companies to drop are collected during the loop and removed after it, since removing
        // from assetCompany while iterating it would throw ConcurrentModificationException.
        val indexToRemove = arrayListOf<AssetCompanyModel>()
        for (cate in assetCompany) {
            // check fund in category and amc
            val resultFunds = realm.where(FundModel::class.java)
                .equalTo(KEY_AMC, cate.amcId)
                .and()
                .beginGroup()
                .equalTo(KEY_CLOSE_DATE, Date(0))
                .or()
                .greaterThan(KEY_CLOSE_DATE, Date())
                .endGroup()
                .sort(KEYENNAME)
                .findAll()


            // For example, a company with three open funds gets count 3, while one whose funds are
            // all closed is queued for removal.
            if (resultFunds.size > 0) {
                cate.count = resultFunds.size
            } else {
                indexToRemove.add(cate)
            }
        }

        // remove noitem in list
        assetCompany.removeAll(indexToRemove)

        return assetCompany
    }

    override fun listAssetCompaniesByCatagoryAndRiskSearch(realm: Realm, category: String?, risk: String?): MutableList<FundModel>? {
        return  mutableListOf<FundModel>()
    }

    /**
     * Returns the managed, live results directly; unlike listAssetCompanies it fills in no fund
     * count and drops no company.
     */
    override fun listAllowBuyLtfRmfAssetCompanies(realm: Realm): MutableList<AssetCompanyModel> {
        val results = realm.where(AssetCompanyModel::class.java)
            .sort(KEYENNAME)
            .equalTo( KEY_ALLOW_BUY_LMFRMF, true )
            .findAll()


        return results
    }

    /**
     * Marks each listed fund as FBP by matching its code, running one transaction per item, so an
     * exception part way through leaves earlier flags set. A code with no matching fund is skipped
     * by the safe call, though an empty transaction still runs for it.
     */
    override fun updateFbpFlags(realm: Realm, fundCodes: ArrayList<FBPFundModel>) {
        for(fbpfund in fundCodes ){

            val updateFund = realm.where( FundModel::class.java )
                .equalTo("code", fbpfund.code  )
                .findFirst()

            realm.beginTransaction()
            updateFund?.fbp = true //set fbp as true if it is adding in fbp list
            realm.commitTransaction()
        }
    }


    override fun addTransaction(tradeTx: TradeTransaction) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun listTransactions(fundCode:String): List<TradeTransaction>? {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun deleteTransaction(realm: Realm, key: Long?) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    fun deleteTransaction(realm: Realm, key: Long) {
    }

    override fun listPortfolioItems(): MutableList<PortfolioItem> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun deletePortfolioItem(fundId: String): Boolean {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun deletePortfolioItem(item: PortfolioItem) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun getPortfolioItem(fundId: String) : PortfolioItem? {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }
    override fun addPortfolioItem(item: PortfolioItem) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    /**
     * Searches funds whose code, Thai name or English name contains txtFilter and whose close date
     * is at or after now. Only the code match ignores case: "abc" finds code ABC1 but not an
     * English name ABC Fund.
     */
    override fun filterFund(realm: Realm, txtFilter: String): ArrayList<FundModel>? {
        val results = realm.where(FundModel::class.java)
            .beginGroup()
            .contains(KEY_CODE, txtFilter, Case.INSENSITIVE)
            .or()
            .contains(KEYTHNAME, txtFilter)
            .or()
            .contains(KEYENNAME, txtFilter)
            .endGroup()
            .and()
            .greaterThanOrEqualTo(KEY_CLOSE_DATE, Date())
            .sort(KEY_CODE, Sort.ASCENDING)
            .findAll()



        // Copying into an ArrayList gives callers an ordinary list, but its elements are still
        // managed Realm objects tied to this Realm.
        val list: ArrayList<FundModel> = ArrayList()
        list.addAll(results)

        return list
    }

    /**
     * An empty filter lists every FBP fund; otherwise the case-sensitive match on code, Thai or
     * English name applies. Neither branch checks close dates, so closed FBP funds are included.
     */
    override fun filterFBPFund(realm: Realm, txtFilter: String): ArrayList<FundModel>? {
        val list: ArrayList<FundModel> = ArrayList()

        // list all FBP funds, or only those matching the filter text
        var results : RealmResults<FundModel>;
        if(txtFilter.count() == 0){
            results = realm.where(FundModel::class.java)
                .equalTo(KEY_FBP, true)
                .sort(KEY_CODE, Sort.ASCENDING)
                .findAll()
        }
        else {
            results = realm.where(FundModel::class.java)
                .beginGroup()
                .contains(KEY_CODE, txtFilter)
                .or()
                .contains(KEYTHNAME, txtFilter)
                .or()
                .contains(KEYENNAME, txtFilter)
                .endGroup()
                .and()
                .equalTo(KEY_FBP, true)
                .sort(KEY_CODE, Sort.ASCENDING)
                .findAll()
        }

        list.addAll(results)

        return list
    }

    /**
     * results is a RealmQuery that each call changes in place, which is why the values returned by
     * equalTo and and() can be ignored. The category's lvGroup chooses a match on main or sub
     * category; any other value adds no category condition.
     */
    override fun listFundDependOnCate(realm: Realm, selected_cate: FundCategoryModel): ArrayList<FundModel>? {
        val results = realm.where(FundModel::class.java)
        when (selected_cate.lvGroup) {
            PortfolioManager.LV_GROUP_MAIN -> {

                results.equalTo(KEY_MAIN_CATEGORY, selected_cate.mainCategory)
            }
            PortfolioManager.LV_GROUP_SUB -> {


                results.equalTo(KEY_SUB_CATEGORY, selected_cate.subCategory)
            }
        }


        results.and()
            .beginGroup()
            .equalTo(KEY_CLOSE_DATE, Date(0))
            .or()
            .greaterThan(KEY_CLOSE_DATE, Date())
            .endGroup()

        val fundList: ArrayList<FundModel> = ArrayList()
        fundList.addAll(results.findAll())

        return fundList
    }

    /**
     * Lists the open funds of one asset company, matched by amcId and ordered by code, copied into
     * a plain list.
     */
    override fun listFundDependOnAMC(realm: Realm, selected_amc: AssetCompanyModel): ArrayList<FundModel>? {
        val results = realm.where(FundModel::class.java)
            .equalTo(KEY_AMC, selected_amc.amcId)
            .sort(KEY_CODE, Sort.ASCENDING)
            .and()
                .beginGroup()
                .equalTo(KEY_CLOSE_DATE, Date(0))
                .or()
                .greaterThan(KEY_CLOSE_DATE, Date())
                .endGroup()
            .findAll()


        val list: ArrayList<FundModel> = ArrayList()
        list.addAll(results)

        return list
    }

    /**
     * Returns one company's RMF and SSF funds whose close date is at or after now, so a tax-saving
     * fund with the epoch as its close date is left out.
     */
    override fun listFundTaxSaving(realm: Realm, amc: AssetCompanyModel): ArrayList<FundModel> {
        val results = realm.where(FundModel::class.java)
            .beginGroup()
                .equalTo(KEY_MAIN_CATEGORY, CATEGORY_RMF)
                .or()
                .equalTo(KEY_MAIN_CATEGORY, CATEGORY_SSF)
            .endGroup()
            .and()
                .equalTo(KEY_AMC, amc.amcId)
                .and()
                    .greaterThanOrEqualTo(KEY_CLOSE_DATE, Date())
            .sort(KEY_CODE)
            .findAll()

        return ArrayList(results)
    }

    /**
     * A null navList still runs an empty transaction and returns true, so callers cannot tell it
     * apart from writing an empty list.
     */
    override fun initialNAV(realm: Realm, navList: ArrayList<NavModel>?): Boolean {

        try {
            // start transaction
            realm.beginTransaction()

            // save entry
            if(navList != null) {
                for (item in navList) {
                    realm.copyToRealmOrUpdate(item)
                }
            }

            // commit transaction
            realm.commitTransaction()

            return true
        } catch (e: Exception) {
            System.out.print(e)
            cancelOpenTransaction(realm)
            return false
        }
    }

    /**
     * Returns the first NAV record for the fund code, or null when there is none; the object stays
     * managed by the given Realm.
     */
    override fun getNav(realm: Realm, fundCode: String): NavModel? {
        var navModel =   realm.where( NavModel::class.java )
                    .equalTo( KEY_FUND_CODE, fundCode )
                    .findFirst()

        return navModel
    }

    override fun initialReturn(realm: Realm, returnList: ArrayList<ReturnModel>): Boolean {

        try {
            // start transaction
            realm.beginTransaction()

            // save entry
            for (item in returnList) {
                // Items with a null fundCode are skipped without failing the batch: five items,
                // one with a null code, write four rows and return true.
                if(item.fundCode != null ) {
                    realm.copyToRealmOrUpdate(item)
                }
            }

            // commit transaction
            realm.commitTransaction()

            return true
        } catch (e: Exception) {
            System.out.print(e)
            cancelOpenTransaction(realm)
            return false
        }
    }

    override fun getReturn(realm: Realm, fundCode: String): ReturnModel? {
        var retModel =   realm.where( ReturnModel::class.java )
            .equalTo( KEY_FUND_CODE, fundCode )
            .findFirst()

        return retModel

    }

    /**
     * Loads every stored return record, unfiltered, into a new list; an empty table gives an empty
     * list, not null.
     */
    override fun listReturnAll(realm: Realm): java.util.ArrayList<ReturnModel>? {
        val results = realm.where(ReturnModel::class.java)
            .findAll()

        val list: ArrayList<ReturnModel> = ArrayList()
        list.addAll(results)

        return list
    }

    /**
     * Wraps these live results in RealmLiveData; as a member extension it can be called only
     * inside this class.
     */
    fun <T : RealmModel> RealmResults<T>.asLiveData(): RealmLiveData<T> {
        return RealmLiveData<T>(this)
    }


    /**
     * Looks up a company by its id and throws NullPointerException when none matches, so callers
     * must catch that rather than test the result for null.
     */
    override fun getAMC(realm: Realm, assetCompany: String): AssetCompanyModel {

        val model =   realm.where(AssetCompanyModel::class.java)
            .equalTo(KEY_AMC_ID, assetCompany)
            .findFirst()

        if (model != null) {
            return model
        } else {
            throw NullPointerException()
        }
    }

    // A write that threw leaves its transaction open; cancelling it lets later writes begin.
    private fun cancelOpenTransaction(realm: Realm) {
        // The check matters because cancelTransaction throws when no transaction is open, which is
        // the case when beginTransaction itself failed.
        if (realm.isInTransaction) {
            realm.cancelTransaction()
        }
    }
}
