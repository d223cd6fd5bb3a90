package FSM.CoreManagement.Resource

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The private constructor blocks instances, so everything here is reached through the companion
 * object.
 */
class PortfolioManager private constructor() {

    /**
     * The companion is set up the first time any of its members is used, so MMFManager.context
     * must already be set by then.
     */
    companion object {

        // Shared client whose cookies are persisted in shared preferences
        private val okHttpClient =
            OkHttpClient.Builder()
                .cookieJar(PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(MMFManager.context)))
                .addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })// 自定義拦截器
                .addNetworkInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })// 自定義網路拦截器
                .connectTimeout(20, TimeUnit.SECONDS)// 設置連線逾時時間，默認10秒
                .writeTimeout(30, TimeUnit.SECONDS)// 設置寫逾時
                .readTimeout(40, TimeUnit.SECONDS)// 設置讀逾時，默認10秒
                .build()
        private var NO_URL_SERVER = "no_url_server"
        private var FSM_SUCCESS_CODE = 200
        private var PEROID_RANKING = 'R'
        private var PEROID_OVERVIEW = 'O'
        private var LAYOUTMANAGER_LINEAR = "Linear"
        private var LAYOUTMANAGER_LINEAR_HORIZON = "Linear_horizon"
        private var LAYOUTMANAGER_GRID = "grid"

        private var X_FSM_TOKEN = "YOUR_FSM_TOKEN"
        private var bundledDataDate = "24/02/2017"
        private var DEFAULT_PORTFOLIO = "defaultPortfolio"
        private var SIM_PORTFOLIO = "SimPortfolio"
        private var P_MONEY_PAYMENT = "P-Money"
        private var POEMS_FOLDER_NAME = "POEMS"
        private var ATS_PAYMENT = "ATS"
        private var PAY_IN_PAYMENT = "Pay-in"
        private var HISTORY_KEY = "HistoryList"
        private var FUND_RECOMMEND_RATE = "RATE"
        private var OBJECTIVE_DEFAULT = 8
        private var OWNER_SYSTEM = "Pmoney_Android"
        private var CALLBACK_RESPONSE = "Pmoney_callback_response"
        private var PMONEY_AVAILABLE_MENU = "Pmoney_available_menu"

        private var TH_LANG = "th"
        private var EN_LANG = "en"
        private var WITHDRAW_ACT = 1
        private var TOAST_TYPE = 1

        /**
         * Paths are relative with no leading slash. Each format specifier takes one argument, in
         * order, so callers must pass exactly as many values as the template holds.
         */
        private var NAV_URL = "api/funds/%s/nav"
        private var SIGNIN_URL = "api/signin"
        private var VERIFY_URL = "api/verify"
        private var BUY_ATS_BANK_ACCOUNTS_URL = "api/bankAccounts?accountNo=%s"
        private var SELL_ATS_BANK_ACCOUNTS_URL = "api/sellBankAccounts?accountNo=%s"
        private var GET_ACC_INFO_URL = "api/accountInfo/accountlist"
        private var FETCH_ASSETS_URL = "api/amcs"
        private var FETCH_FUNDS_URL = "api/funds?since=%s"
        private var PORTFOLIO_URL = "api/portfolio/%s"
        private var SUBMIT_ORDER_URL = "api/portfolio/%s/submitOrder"
        private var TRANSACTIONS_URL = "api/portfolio/%s/%s/history"
        private var ORDER_STATUS_URL = "api/portfolio/%s/orderStatus"
        private var CANCEL_ORDER_URL = "api/portfolio/%s/cancelOrder/%s"
        private var SUBMIT_BASKET_URL = "api/portfolio/%s/basket"
        private var CANCEL_BASKET_URL = "api/portfolio/%s/cancelBasket/%s"
        private var PRESUBMIT_BASKET_URL = "api/portfolio/%s/submitInfoBasket"
        private var SUBMIT_WARNING_URL = "api/portfolio/%s/checkSubmitWarning"
        /**
         * This takes three arguments: two path segments, then the orderType query value.
         */
        private var PRESUBMITORDER_URL = "api/portfolio/%s/%s/submitInfo?orderType=%s"
        private var HOLDING_INFO_URL = "api/portfolio/%s/%s/holdings"
        private var HOLDING_CATEGORY_URL = "api/portfolio/%s/listHoldings?categories=%s"
        private var LTFRMF_BUY_HISTORY_URL = "api/portfolio/%s/LTFRMFBuyHistory"
        private var ALL_TRANSACTIONS_URL = "api/portfolio/%s/transactions"
        private var BUY_LTF_RMF_INFO_URL = "api/portfolio/%s/BuyLTFRMF"
        private var DIVIDEND_HISTORY_URL = "api/portfolio/%s/%s/dividends"
        /**
         * %d takes only an integral argument such as Int or Long. A Double or Float throws
         * IllegalFormatConversionException.
         */
        private var LOG_ACCEPT_RISK_URL = "api/portfolio/%s/%s/acceptRisk?txType=%d"
        private var LOG_DECLINE_RISK_URL = "api/portfolio/%s/%s/declineRisk?txType=%d"
        /**
         * This takes three path segments before the fixed file name, while FACTS_SHEET_URL takes
         * two.
         */
        private var PROSPECTUS_URL = "api/info/prospectus/%s/%s/%s/prospectus.pdf"
        private var FACTS_SHEET_URL = "api/info/factssheet/%s/%s/factsheet.pdf"
        private var TOP_PICKS_URL = "api/funds/picks"
        private var RETURNS_URL = "api/funds/%s/returns"
        private var DIVIDEND_URL = "api/funds/%s/dividend"
        private var SUBMIT_SIMPORT_URL = "api/simport/submitOrder"
        private var ANALYST_REPORTS_URL = "api/funds/reports"
        private var PAYMENT_INFO_URL = "info/payment"
        private var FUND_BENCHMARK_URL = "info/fundBenchmark"
        private var OPEN_ACCOUNT_URL = "account/openAccount"
        private var FORGOT_PASSWORD_URL = "api/Account/ForgotPassword"
        private var REGISTER_URL = "api/Account/Register"
        private var CHANGE_PROFILE_URL = "account/changeProfile"
        private var FORGOT_USER_URL = "api/Account/ForgotUser"
        private var APP_SETTINGS_URL = "api/info/appsettings"
        private var POEMS_INFO_URL = "info/aboutPOEMS"
        private var RECCOMENDED_ALLOCATION = "api/portfolio/%s/reccommended"
        private var GET_BALANCE_URL = "mm/api/GetAccountBalance"
        private var GET_ATS_URL = "mm/api/GetATSInfo"
        private var GET_HISTORY_URL = "mm/api/GetHistory"
        private var POST_DEPOSIT_URL = "mm/api/AddDeposit"
        private var POST_WITHDRAW_URL = "mm/api/AddWithdraw"
        private var POST_TRANSFER_URL = "mm/api/AddTransfer"
        private var REQUEST_OTP_URL = "api/OTP"
        private var BILL_PAYMENT_URL = "webenhance/BillPayment/MMDeposit"

        private var ATS_CHANAL = 2

        private var FBP_LIST_URL = "api/fbp?custCode=%s"
        private var FBP_SUBMIT_URL = "api/fbp/submit"
        private var FBP_CANCEL_URL = "api/fbp/cancel"
        private var FBP_RENAME_URL = "api/fbp/rename"
        private var FBP_SETTINGS_URL = "api/fbp/settings?account=%s"
        private var FBP_FUNDS_URL = "api/fbp/funds"
        /**
         * %f needs a Float or Double and writes six decimals. For example, 1500.0 becomes
         * "1500.000000", and the decimal separator follows the default locale.
         */
        private var FBP_VALIDATE_URL = "api/fbp/validate?custCode=%s&fundCode=%s&amount=%f"

        private var PROPOSAL_ORDER_URL = "api/proposal/%s"
        private var SUBMIT_PROPOSAL_URL = "api/proposal/%s/submit"
        private var LOCK_PROPOSAL_URL = "api/proposal/%s/%s/lock"
        private var DECLINE_PROPOSAL_URL = "api/proposal/%s/%s/decline"
        private var PROPOSAL_HISTORY_URL = "api/proposal/%s/history"
        /**
         * This takes three path segments, one more than PROPOSAL_HISTORY_URL.
         */
        private var PROPOSAL_ITEM_LOG_URL = "api/proposal/%s/%s/%s/history"

        private var WITHDRAW = "Withdraw"
        private var DEDUCT = "Deduct"
        private var TRANSFER_IN = "Transfer IN"
        private var TRANSFER_OUT = "Transfer OUT"
        private var DEPOSIT = "Deposit"

        private var PLUS_SYM = "+"
        private var MINUS_SYM = "-"

        private var CASH_CODE = 1
        /**
         * Unlike the var fields, const values are inlined at compile time and cannot be
         * reassigned.
         */
        private const val DERIVATIVE_CODE = 0
        private var GLOBAL_DERIVATIVE_CODE = 2
        private var PREPAID_CODE = 7

        private const val DIALOG_POPUP_TYPE = 0
        private const val CATEGORY_FROM = 0
        private const val LV_GROUP_SUB = 0
        private const val DEPOSIT_ACT = 0

    }

}
