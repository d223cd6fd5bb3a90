package FSM.CoreManagement.Resource

import FSM.Data.Model.ATSInfoModel
import FSM.Data.Model.AccountPmoney
import FSM.Data.Model.AccountProfile
import FSM.Data.Model.AppSettingsModel
import FSM.Data.Model.FilterCheckModel
import FSM.Data.Model.FundCategoryModel
import FSM.Data.Model.KeeperPurchaseModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.OTPparamModel
import FSM.Data.Model.OrderBasket
import FSM.Data.Model.PmoneyBalanceModel
import FSM.Data.Model.PortfolioItemHoldingInfo
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.SigninResultModel
import FSM.PortRecommand.Models.FundPlanInvestmentModel
import FSM.PortRecommand.Models.FundPlanRecommendInvestModel
import FSM.Repositories.APIservice.PortfolioRepository
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Interface.IRepository
import FSM.UI.Interface.IReturnHistoryDividend
import FSM.UI.Interface.IReturnNAV
import FSM.UI.Interface.IReturnTaxSavingHistory
import FSM.UI.Interface.PortfolioDataSource
import FSM.UI.Utility.Utils
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.FilterItemModel
import com.pst.fundsupermart.R
import java.io.IOException
import java.util.Date
import java.util.WeakHashMap

class PortfolioManager private constructor() {
    var disableTimeout = false
    var currentProfile: AccountProfile? = null
    var profile: List<AccountProfile>? = null
    var updateComplianceUrl: String? = null
        private set
    var changePasswordUrl: String? = null
        private set
    var changeLoginQuestionUrl: String? = null
        private set

    var remoteSettings: AppSettingsModel? = null
    var fundPlanInvestment: List<FundPlanInvestmentModel>? = null
    var fundPlanRecommendInvest: List<FundPlanRecommendInvestModel>? = null
    var signinDataModel: SigninResultModel? = null

    var userid: String? = ""
    var password: String? = ""
    var fpUserId: String? = ""
    var fpPassword: String? = ""
    var authTicket = ""
    var userType = ""
    var username: String? = ""
    var isFingerPrintSetup:Boolean = false
    var isCloseKYC:Boolean = false
    var otpParam: OTPparamModel? = OTPparamModel()
    var appSettings: AppSettingsModel? = null
    var curr_pmoney: PmoneyBalanceModel? = null
    var user_ats_info: ArrayList<ATSInfoModel>?=null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var str_ats:ArrayList<String>
    var user_tel = ""
    var statusType = AppContext.ARG_ORDER_STATUS_TYPE
    var afterTabIndexChange = AppContext.ARG_PRICE_TAB
    var pmoney_acct = arrayListOf<AccountPmoney>()
    var allPortinAcct = arrayListOf<MutablePortfolioItem>()
    var isNavInitial = true

    var irespository: IRepository? = DaoRepository()

    // Section order basket and item
    var basket = OrderBasket(AppContext.transactionActionBuy)
    var SortByChecked = 0

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var proposalBasket: OrderBasket
        private set

    var sellBasket = OrderBasket(AppContext.transactionActionSell)

    /**
     * Keys are held weakly, so an entry can disappear once its key string is no longer referenced
     * elsewhere. Do not rely on a data source staying registered.
     */
    val dsMap = WeakHashMap<String, PortfolioDataSource>()

    var preorderSubmitList = HashMap<String,PreSubmitOrderInfo>()

    var keeper_basket_buy: ArrayList<KeeperPurchaseModel> = ArrayList()
    var keeper_basket_sell: ArrayList<KeeperPurchaseModel> = ArrayList()

    var isEnableFilterDate = false
    var sortList = ArrayList<FilterCheckModel>()
    var levelRiskList = ArrayList<FilterCheckModel>()
    var amcList = ArrayList<FilterCheckModel>()
    var cateList = ArrayList<FundCategoryModel>()
    var TransactionDataList = ArrayList<FilterItemModel>()
    var ChannelDataList = ArrayList<FilterItemModel>()

    var historyList: ArrayList<String>? = null

    var isEnableSwitchAccount = true

    var old_acctNo = ""

    var touch3DDefault = ""
    var notNeedSetValue = false

    /**
     * Throws NullPointerException if read before signinDataModel is set.
     */
    val siginInfo: SigninResultModel
        get() = signinDataModel!!

    val currentUserName: String?
        get() = username

    fun getProfiles(): List<AccountProfile>? {
        return profile
    }

    fun getPmoneyAcct(): ArrayList<AccountPmoney> {
        return this.pmoney_acct
    }

    val accountProfile: AccountProfile?
        get() = currentProfile


    fun getOrderBasket(): OrderBasket {
        return this.basket
    }

    /**
     * Swaps in a new buy basket instead of emptying the old one, so any reference taken earlier
     * through getOrderBasket() still holds the old items.
     */
    fun clearBasket() {
        basket = OrderBasket(AppContext.transactionActionBuy)
    }

    fun getSellOrderBasket(): OrderBasket {
        return this.sellBasket
    }

    /**
     * Same as clearBasket: references taken earlier keep the old sell basket.
     */
    fun clearSellBasket() {
        sellBasket = OrderBasket(AppContext.transactionActionSell)
    }

    fun get3DTouchDefault(): String {
        return this.touch3DDefault
    }

    fun set3DTouchDefault(value: String) {
        this.touch3DDefault = value
    }


    fun clear3DTouch() {
        this.touch3DDefault = ""
    }

    /**
     * Requires MMFManager.context to be set, or the !! throws before any request is made.
     */
    @Throws(IOException::class)
    fun fetchUpdateFunds() {
        val lastFundUpdateDate = MMFManager.getInstance(MMFManager.context!!)!!.lastFetchFund
        PortfolioRepository.getInstance()!!.getFund(Utils.dateString(lastFundUpdateDate))
    }
    
    fun hideKeyboard(context: Context, view: IBinder?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user forced it open.
        imm.hideSoftInputFromWindow(view, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is only a hint that the system may ignore. The view should hold input
        // focus.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // The formatted date is not passed on; all AMCs are fetched
    @Throws(IOException::class)
    fun fetchUpdateAMCs(sinceDate: Date?) {
        Utils.dateString(sinceDate)
        PortfolioRepository.getInstance()!!.getAMCS()
    }

    fun setAccountProfile(profile: AccountProfile, context: Context) {
        currentProfile = profile
        val intent = Intent(AppContext.INTENT_DID_SWITCH_ACCOUNT)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        // Sets the new profile before broadcasting so receivers already read it. Every registered
        // data source is then cleaned up, whatever account it served.
        for (dataSource in dsMap.values) {
            dataSource.cleanup()
        }
    }

    fun defaultLangTransactionType(context:Context, transType:String?) : String{
        // Checks run in order, so a value equal to more than one constant maps to the first match.
        // A value matching none falls back to the literal "loading..".
        return if(transType == WITHDRAW)
            context.resources.getString(R.string.withdraw)
        else if(transType == DEPOSIT)
            context.resources.getString(R.string.deposit)
        else if(transType == TRANSFER_IN)
            context.resources.getString(R.string.transfer_in)
        else if(transType == TRANSFER_OUT)
            context.resources.getString(R.string.transfer_out)
        else
            "loading.."
    }

    /**
     * A session counts as valid once any profile is selected; sign-in data and the auth ticket are
     * not checked.
     */
    fun hasValidSession(): Boolean {
        return currentProfile != null
    }

    fun listNavPeroid(fundCode: String, peroid: String, ires: IReturnNAV) {
        PortfolioRepository.getInstance()!!.listNavPeriod(fundCode,peroid,ires)
    }

    fun listFundDividend(fundCode: String, ires: IReturnHistoryDividend) {
        PortfolioRepository.getInstance()!!.getFundDividend(fundCode,ires)
    }

    /**
     * Returns a new list in reverse of the repository's order, e.g. [a, b, c] becomes [c, b, a];
     * the repository's list is left untouched. Throws if the repository returns null.
     */
    fun getHoldingInfo(acctNo: String?, fundCode: String): ArrayList<PortfolioItemHoldingInfo> {
        val tmpArray = PortfolioRepository.getInstance()!!.getHoldingInfo(acctNo, fundCode)
        val sortHoldingInfo = ArrayList<PortfolioItemHoldingInfo>()
        sortHoldingInfo.addAll(tmpArray!!)
        sortHoldingInfo.reverse()
        return sortHoldingInfo
    }

    fun getLtfRmfTransactions(acctNo: String?, ires: IReturnTaxSavingHistory) {
        PortfolioRepository.getInstance()!!.getLtfRmfTransactions(acctNo,ires)
    }



    companion object {
        private var TRANSFER_IN: String? = null
        private var TRANSFER_OUT: String? = null
        private var DEPOSIT: String? = null
        private var WITHDRAW: String? = null
    }
}
