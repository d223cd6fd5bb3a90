/*
 * Defines the local storage contract for funds, asset companies, NAV and return data, portfolio
 * items and trade transactions. Most methods take a Realm from the caller, so the caller owns that
 * instance's lifecycle and any write transaction. getFundById and the portfolio and transaction
 * methods other than deleteTransaction take no Realm, so implementations must reach storage on
 * their own.
 */
package FSM.UI.Interface

import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundCategoryModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.PortfolioItem
import FSM.Data.Model.ReturnModel
import FSM.Data.Model.TradeTransaction
import FSM.FBP.Models.FBPFundModel
import FSM.UI.Utility.RealmLiveData

import android.content.Context

import io.realm.Realm
import io.realm.RealmResults

interface IRepository {
    fun init(context: Context):Boolean
    fun deleteAllFunds(realm: Realm)
    fun deleteAllAMCs(realm: Realm)
    /**
     * addAMCs takes a fixed Array while addOrUpdateAMCs takes an ArrayList, and the fund pair
     * below splits the same way.
     */
    fun addAMCs(realm: Realm, amcs: Array<AssetCompanyModel>):Boolean
    fun addOrUpdateAMCs(realm: Realm, amcs: ArrayList<AssetCompanyModel>):Boolean
    fun addFunds(realm: Realm, funds: Array<FundModel>):Boolean
    fun addOrUpdateFunds(realm: Realm, funds: ArrayList<FundModel>):Boolean
    /**
     * Returns null when nothing matches; the two fund lookups after it default isCheckExpired to
     * true, so leaving the argument out selects the checked path.
     */
    fun getAMC(realm: Realm, assetCompany: String): AssetCompanyModel?
    fun getFund(realm: Realm, fundCode: String?, isCheckExpired: Boolean = true): FundModel?
    fun getFundByFCode(realm: Realm, fCode: String?, isCheckExpired: Boolean = true): FundModel?
    fun listAssetCompanies(realm: Realm): List<AssetCompanyModel>
    /**
     * Returns FundModel items rather than companies; both filters and the result may be null.
     */
    fun listAssetCompaniesByCatagoryAndRiskSearch(realm: Realm, category: String?, risk: String?): List<FundModel>?
    fun listAllowBuyLtfRmfAssetCompanies(realm: Realm): List<AssetCompanyModel>?
    fun listFundSubCategories(realm: Realm, mainCategory: String): List<FundCategoryModel>
    /**
     * RealmResults are live and bound to the passed Realm and its thread, so read them only while
     * that Realm stays open.
     */
    fun listFunds(realm: Realm, keyRequire: String?): RealmResults<FundModel>?
    fun listFundsByCateAndRiskSearch(realm: Realm, category: String?, risk: String?): RealmLiveData<FundModel>?
    fun listFundTaxSaving(realm: Realm, amc: AssetCompanyModel): ArrayList<FundModel>
    fun getFundById(fundId: String): FundModel?
    fun getNav(realm: Realm, fundCode: String): NavModel?
    fun getReturn(realm: Realm, fundCode: String): ReturnModel?
    fun listReturnAll(realm: Realm): ArrayList<ReturnModel>?
    fun save(realm: Realm, fund: FundModel)
    fun initialNAV(realm: Realm, navList: ArrayList<NavModel>?):Boolean
    fun initialReturn(realm: Realm, returnList: ArrayList<ReturnModel>):Boolean
    fun listPortfolioItems(): List<PortfolioItem>?
    fun getPortfolioItem(fundId: String): PortfolioItem?
    fun addPortfolioItem(item: PortfolioItem)
    /**
     * This overload reports its outcome as a Boolean, while the overload taking a PortfolioItem
     * returns nothing.
     */
    fun deletePortfolioItem(fundId: String): Boolean
    fun listFundDependOnCate(realm: Realm, selected_cate: FundCategoryModel): ArrayList<FundModel>?
    fun listFundDependOnAMC(realm: Realm, selected_amc: AssetCompanyModel): ArrayList<FundModel>?
    fun addOrUpdateFBPFund(realm: Realm, fbpFund: ArrayList<FBPFundModel>): Boolean
    fun updateFbpFlags(realm: Realm, fundCodes: ArrayList<FBPFundModel>)
    fun filterFund(realm: Realm, txtFilter: String): ArrayList<FundModel>?
    fun filterFBPFund(realm: Realm, txtFilter: String): ArrayList<FundModel>?
    fun deletePortfolioItem(item: PortfolioItem)
    fun deleteTransaction(realm: Realm, key: Long?)
    fun addTransaction(tradeTx: TradeTransaction)
    fun listTransactions(fundCode: String): List<TradeTransaction>?
}
