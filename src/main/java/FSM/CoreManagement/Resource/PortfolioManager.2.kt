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
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.SigninResultModel
import FSM.PortRecommand.Models.FundPlanInvestmentModel
import FSM.PortRecommand.Models.FundPlanRecommendInvestModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Interface.IRepository
import FSM.UI.Interface.PortfolioDataSource
import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Handler

import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.FilterItemModel
import com.github.mikephil.charting.formatter.ValueFormatter
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.WeakHashMap
import okhttp3.OkHttpClient

class PortfolioManager {
    lateinit var pd: DatePickerDialog

    private var appSettings: AppSettingsModel? = null
    /**
     * Flags and values below start at false, 0.0, empty or null until set, so readers must handle
     * that state.
     */
    private var isCloseKYC = false

    private var progressDialog: ProgressDialog? = null
    private var nav_min_var = 0.0
    private var nav_max_var = 0.0
    private var launchData: String? = null
    private var disableTimeout = false
    private var touch3DDefault: String = ""
    /**
     * lateinit: reading user_ats_info, str_ats or pd before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var user_ats_info: ArrayList<ATSInfoModel>

    private var remoteSettings: AppSettingsModel? = null
    var notNeedSetValue: Boolean = false
    private var isFingerPrintSetup = false

    private var userid = ""
    private var password = ""
    private var fpUserId = ""
    private var fpPassword = ""
    private var authTicket = ""
    private var userType = ""
    private var username = ""
    private var otpParam = OTPparamModel()
    private var pmoney_acct = ArrayList<AccountPmoney>()
    private var allPortinAcct = ArrayList<MutablePortfolioItem>()
    private var irespository: IRepository = DaoRepository()

    /**
     * Buy and sell orders collect in separate baskets, each fixed to its transaction action when
     * constructed.
     */
    private var basket = OrderBasket(AppContext.transactionActionBuy)
    private var sellBasket = OrderBasket(AppContext.transactionActionSell)

    /**
     * WeakHashMap holds keys weakly and values strongly. An entry can disappear once nothing else
     * strongly references its key string.
     */
    private val dsMap = WeakHashMap<String, PortfolioDataSource>()

    private var preorderSubmitList = HashMap<String, PreSubmitOrderInfo>()

    private var keeper_basket_buy = ArrayList<KeeperPurchaseModel>()
    private var keeper_basket_sell = ArrayList<KeeperPurchaseModel>()

    private var user_tel = ""

    lateinit var str_ats: ArrayList<String>

    private var statusType = AppContext.ARG_ORDER_STATUS_TYPE
    private var afterTabIndexChange = AppContext.ARG_PRICE_TAB

    // variable for filter
    private var sortList = ArrayList<FilterCheckModel>()
    private var levelRiskList = ArrayList<FilterCheckModel>()
    private var amcList = ArrayList<FilterCheckModel>()
    private var cateList = ArrayList<FundCategoryModel>()
    private var TransactionDataList = ArrayList<FilterItemModel>()
    private var ChannelDataList = ArrayList<FilterItemModel>()

    private var profile: List<AccountProfile>? = null
    private var currentProfile:AccountProfile? = null
    private var isEnableSwitchAccount = true

    private var historyList: ArrayList<String>? = null
    private var isEnableFilterDate = false
    private var old_acctNo = ""
    private var curr_pmoney: PmoneyBalanceModel? = null
    private var signinDataModel: SigninResultModel? = null
    private var updateComplianceUrl: String? = null
    private var changePasswordUrl: String? = null
    private var changeLoginQuestionUrl: String? = null
    private var proposalBasket:OrderBasket? = null



    private var fundPlanInvestment: List<FundPlanInvestmentModel>? = null
    private var fundPlanRecommendInvest: List<FundPlanRecommendInvestModel>? = null


    /*===================Companion object for write static function===============================*/
    companion object {
        private var instanceObj: PortfolioManager? = null
        /**
         * A single client shared by all callers lets OkHttp reuse its connection pool and threads.
         */
        private val okHttpClient: OkHttpClient = OkHttpClient()
        private var FSM_SUCCESS_CODE = 0
        private var PEROID_RANKING = 'f'
        private var PEROID_OVERVIEW = 'l'
        private var LAYOUTMANAGER_LINEAR = "linear"
        private var LAYOUTMANAGER_LINEAR_HORIZON = "linear_horizon"
        private var LAYOUTMANAGER_GRID = "grid"
        private var X_FSM_TOKEN = "X-FSM-TOKEN"
        /**
         * Must stay in yyyy-MM-dd form to match the parser in the timestamp_base getter, or the
         * base stays 0.
         */
        private var bundledDataDate="2022-02-18"


        private var DEFAULT_PORTFOLIO = "DEFAULT"
        private var SIM_PORTFOLIO = "SIM"
        private var P_MONEY_PAYMENT = "PMONEY"
        private var POEMS_FOLDER_NAME = "POEMSFSM"
        private var ATS_PAYMENT = "ATS"
        private var PAY_IN_PAYMENT = "PAYIN"

        /*======================FSM API URL=============================*/
        private var HISTORY_KEY = "FSM_HISTORY"

        // Recommend Portfolio
        private var FUND_RECOMMEND_RATE = "/php/recommand/recommendFundRate"


        /*===============POEMS===================*/
        private var NAV_URL = "/FSMobile/php/getData/nav"
        private var SIGNIN_URL = "/FSMobile/php/login/sign"
        private var VERIFY_URL = "/FSMobile/php/login/verify"

        private var BUY_ATS_BANK_ACCOUNTS_URL = "/FSMobile/php/ats/getBankAccounts"
        private var SELL_ATS_BANK_ACCOUNTS_URL = "/FSMobile/php/sellats/getSellBankAccounts"
        private var GET_ACC_INFO_URL = "/FSMobile/php/account/info/get"
        private var FETCH_ASSETS_URL = "/FSMobile/php/getData/getAssets"
        private var FETCH_FUNDS_URL = "/FSMobile/php/getData/funds"
        private var PORTFOLIO_URL = "/FSMobile/php/getData/portfolio"
        private var SUBMIT_ORDER_URL = "/FSMobile/php/order/submit"
        private var TRANSACTIONS_URL = "/FSMobile/php/account/transactions"
        private var ORDER_STATUS_URL = "/FSMobile/php/account/orders"
        private var CANCEL_ORDER_URL = "/FSMobile/php/order/cancel"
        private var SUBMIT_BASKET_URL = "/FSMobile/php/basket/submit"
        private var CANCEL_BASKET_URL = "/FSMobile/php/basket/cancel"
        private var PRESUBMIT_BASKET_URL = "/FSMobile/php/basket/preSubmit"
        private var SUBMIT_WARNING_URL = "/FSMobile/php/getData/getWarning"
        private var PRESUBMITORDER_URL = "/FSMobile/php/order/preSubmit"
        private var HOLDING_INFO_URL = "/FSMobile/php/account/holdingInfo"
        private var HOLDING_CATEGORY_URL = "/FSMobile/php/account/holdingCategory"
        private var LTFRMF_BUY_HISTORY_URL = "/FSMobile/php/ltfRmf/buyHistory"
        private var ALL_TRANSACTIONS_URL = "/FSMobile/php/account/allTransactions"
        private var BUY_LTF_RMF_INFO_URL = "/FSMobile/php/ltfRmf/buy/fetch"
        private var DIVIDEND_HISTORY_URL = "/FSMobile/php/account/dividendHistory"
        private var LOG_ACCEPT_RISK_URL = "/FSMobile/php/risk/log"
        private var LOG_DECLINE_RISK_URL = "/FSMobile/php/risk/decline"
        private var PROSPECTUS_URL = "/FSMobile/php/getData/prospectus"
        private var FACTS_SHEET_URL = "/FSMobile/php/getData/factsheet"
        private var TOP_PICKS_URL = "/FSMobile/php/getData/embers"
        private var RETURNS_URL = "/FSMobile/php/getData/returns"
        private var DIVIDEND_URL = "/FSMobile/php/getData/dividends"
        private var SUBMIT_SIMPORT_URL = "/FSMobile/php/portfolio/addSimPort"
        private var ANALYST_REPORTS_URL = "/FSMobile/php/getData/getAnalystReports"
        private var PAYMENT_INFO_URL = "/FSMobile/php/getData/getPaymentInfo"
        private var FUND_BENCHMARK_URL = "/FSMobile/php/getData/getFundBenchmark"
        private var OPEN_ACCOUNT_URL = "/FSMobile/php/register/getOpenAccountDirectory"
        private var FORGOT_PASSWORD_URL = "/FSMobile/php/login/changePassword"
        private var REGISTER_URL = "/FSMobile/php/register/validate"
        private var CHANGE_PROFILE_URL = "/FSMobile/php/register/updateAccount"
        private var FORGOT_USER_URL = "/FSMobile/php/login/identification"
        private var APP_SETTINGS_URL = "/PortBasic/settings/get"
        private var POEMS_INFO_URL = "/FSMobile/php/account/poemsInfo"
        private var RECCOMENDED_ALLOCATION = "/ProfileRecommend/fundPort/processProfileRecommendFundPort"

        /*===============ATS SERVICE===================*/
        public var GET_BALANCE_URL = "/ATSSERVICE/api/v1/balance"
        public var GET_ATS_URL = "/ATSSERVICE/api/v1/infoTrans"
        public var GET_HISTORY_URL = "/ATSSERVICE/api/v1/history"
        public var POST_DEPOSIT_URL = "/ATSSERVICE/api/v1/deposit"
        public var POST_WITHDRAW_URL = "/ATSSERVICE/api/v1/withdraw"

        private var POST_TRANSFER_URL = "/ATSSERVICE/api/v1/bankTrsf"
        private var REQUEST_OTP_URL = "/ATSSERVICE/api/v1/requestOTP"
        private var BILL_PAYMENT_URL = "/ATSSERVICE/api/v1/billPay"


        private var ATS_CHANAL = 2
        private var OBJECTIVE_DEFAULT = 2
        public var OWNER_SYSTEM = "SYSPMP"
        public var CALLBACK_RESPONSE = "/ATSSERVICE/form/response"
        public var PMONEY_AVAILABLE_MENU = "/pmoney/menu"

        private var NO_URL_SERVER = "Oops Sorry We're Server Closed!"


        private var TH_LANG = "th"
        private var EN_LANG = "en"


        // --------------- For Dialog -------------------------
        private var WITHDRAW_ACT = 0
        private val DEPOSIT_ACT = 1


        // --------------- For Toast -------------------------
        private var TOAST_TYPE = 0
        private val DIALOG_POPUP_TYPE = 1

        // --------------- For FBP URL -------------------------
        private var FBP_LIST_URL = "/FSMData/fbp/finbolt/list"
        private var FBP_SUBMIT_URL = "/FSMData/fbp/finbolt/create"
        private var FBP_CANCEL_URL = "/FSMData/fbp/finbolt/remove"
        private var FBP_RENAME_URL = "/FSMData/fbp/finbolt/override"
        private var FBP_SETTINGS_URL = "/FSMData/fbp/settings/get"
        private var FBP_FUNDS_URL = "/FSMData/fbp/fetchfunds"
        private var FBP_VALIDATE_URL = "/FSMData/fbp/validate"

        /*============ ORDER PROPOSAL URL =============*/
        private var PROPOSAL_ORDER_URL = "/FSMData/fbp/fetchProposalOrder"
        private var SUBMIT_PROPOSAL_URL = "/FSMData/fbp/order/submit"
        private var LOCK_PROPOSAL_URL = "/FSMData/fbp/order/updateLock"
        private var DECLINE_PROPOSAL_URL = "/FSMData/fbp/order/decline"
        private var PROPOSAL_HISTORY_URL = "/FSMData/fbp/order/history"
        private var PROPOSAL_ITEM_LOG_URL = "/FSMData/fbp/order/itemLog"

        private var WITHDRAW = "WITHDRAW"
        private var DEDUCT = "DEDUCT"
        private var TRANSFER_IN = "TRANSFER_IN"
        private var TRANSFER_OUT = "TRANSFER_OUT"
        private var DEPOSIT = "DEPOSIT"

        private var PLUS_SYM = "+"
        private var MINUS_SYM = "-"


        /**
         * Codes run 0 to 6, and each pairs with the *_STRING constant of the same name below.
         */
        private var CASH_CODE = 0
        private var GLOBAL_DERIVATIVE_CODE = 1
        private var CREDIT_BALANCE_CODE = 2
        private var PREPAID_CODE = 3
        private val DERIVATIVE_CODE = 4
        private var GLOBAL_EQUITY_CODE = 5
        private var PMONEY_CODE = 6


        private var DERIVATIVE_STRING = "DERIVATIVE"
        private var CASH_STRING = "CASH"
        private var GLOBAL_DERIVATIVE_STRING = "GLOBAL_DERIVATIVE"
        private var CREDIT_BALANCE_STRING = "CREDIT_BALANCE"
        private var PREPAID_STRING = "PREPAID"
        private var GLOBAL_EQUITY_STRING = "GLOBAL_EQUITY"
        private var PMONEY_STRING = "PMONEY"


        private var PERIOD_YTD = "Y"
        /**
         * Parallel to fundPeriodWord: the same index names the same period, so both lists must
         * keep eight entries in the same order.
         */
        private val fundPeriodCate: List<String> = arrayListOf("1M", "3M", "6M", "YTD", "1Y", "3Y", "5Y", "10Y")
        private val fundPeriodWord: List<String> = arrayListOf("1 Month", "3 Month", "6 Month", "YTD", "1 Year", "3 Year", "5 Year", "10 Year")


        /**
         * Same path as RECCOMENDED_ALLOCATION.
         */
        private var GET_PRORT_RECOMMEND = "/ProfileRecommend/fundPort/processProfileRecommendFundPort"
        private var GET_PRORT_INVESTMENT = "/ProfileRecommend/fundPort/processFundPortInvest"


        // Storage Permissions
        private var REQUEST_EXTERNAL_STORAGE = 1
        /**
         * REQUEST_EXTERNAL_STORAGE is the request code that identifies the result of asking for
         * these two permissions.
         */
        private val PERMISSIONS_STORAGE = arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)


        /*===============ATS BANK CODE===================*/


        private var BBL = "002"
        private var KBANK = "004"
        private var KTB = "006"
        private var SCBT = "014"
        private var TTB = "011"
        private var SCB = "018"
        private var CIMBT = "022"
        private var UOBT = "024"
        private var BAY = "025"
        private var GSB = "030"
        private var TBANK = "069"
        private var TISCO = "067"
        private var KKP = "070"
        private var LH = "073"
        private var OTHER = "098"
        private var PST = "097"


        /**
         * Twelve entries, one per month.
         */
        private var th_Months = arrayOf(". ย.", ". ค.", ". มี.ค.", ". เม.ย.",
                ". พ.ค.", ". มิ.ย.", ". ก.ค.", ". ส.ค.", ". ก.ย.", ". ต.ค.",
                ". พ.ย.", ". ธ.ค.")


        // for filter
        private var SORTBY_GROUP = 'n'
        private var RISK_GROUP = 'h'
        private var AMC_GROUP = 'm'

        private var RANKING_COUNT_MAX = 10

        /**
         * RISK_LV_1 to RISK_LV_8 are zero-based indices 0 to 7; RISK_LV_MAX is the count, not a
         * valid index.
         */
        private var RISK_LV_MAX = 8
        private var RISK_LV_1 = 0
        private var RISK_LV_2 = 1
        private var RISK_LV_3 = 2
        private var RISK_LV_4 = 3
        private var RISK_LV_5 = 4
        private var RISK_LV_6 = 5
        private var RISK_LV_7 = 6
        private var RISK_LV_8 = 7


        private var LV_GROUP_MAIN = 0
        private val LV_GROUP_SUB = 1
        private var LV_GROUP_ALL = 2

        private var RANKING_FROM = 2
        private val CATEGORY_FROM = 3

    }

    var SortByChecked = 0
    var alertBuilder: AlertDialog.Builder? = null
    var alertDialog: AlertDialog? = null
    var timestamp_base: Long = 0
        get() {
            // Lazily derive the base timestamp from the bundled data date
            if (field == 0.toLong()) {

                // SimpleDateFormat uses the default time zone, so the base is local midnight of
                // bundledDataDate and differs between devices set to different zones.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                try {

                    // This range holds only the value 0, so the body runs exactly once.
                    for (i in 0..0) {
                        if (i == 0) {
                            val mDate = sdf.parse(bundledDataDate)

                            // Assigning through the property setter stores into the backing field,
                            // so later reads take the else branch.
                            this.timestamp_base = mDate.getTime()


                            break
                        }


                    }
                } catch (e: java.text.ParseException) {
                    // On a parse failure the field stays 0, and every later read tries the parse
                    // again.
                    e.printStackTrace()
                }

                return field
            } else {

                return field
            }
        }
        set(value) {
            // A non-zero value skips the lazy parse; writing 0 makes the next read derive the base
            // from bundledDataDate again.
            field = value
        }


    /**
     * SimpleDateFormat is not thread-safe, and formatter shares this instance. Use it from one
     * thread at a time.
     */
    val dateFormatter: SimpleDateFormat = SimpleDateFormat("dd/MM/yy")


    val formatter: ValueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {

            // The chart x value is a millisecond offset from timestamp_base. For example, 86400000
            // (one day) after the base prints as 19/02/22 in the device time zone. Only day
            // precision reaches the label.
            return this@PortfolioManager.dateFormatter.format(Date((value + timestamp_base).toLong()))

        }
    }


    private var isNavInitial = true

    /**
     * Handler() with no arguments binds to the Looper of the thread that builds this object.
     * PortfolioManager must therefore be created on a thread that has a Looper, such as the main
     * thread, or construction throws.
     */
    private var handle = Handler()
}
