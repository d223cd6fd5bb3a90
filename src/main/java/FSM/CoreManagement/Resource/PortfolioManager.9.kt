package FSM.CoreManagement.Resource

import android.Manifest

// Shared configuration values (URLs, codes, labels, bank codes and risk settings), exposed
// through the companion as read access; only a few of them can be changed from outside.
public class PortfolioManager {

    /**
     * Fields marked private set can be assigned only from code inside PortfolioManager. The rest
     * keep the literal shown, or an empty string or zero, until something assigns them.
     */
    companion object {

        /*** ROUTING ***/

        var PAY_IN_PAYMENT: String = ""
            private set

        var HISTORY_KEY: String = ""
            private set

        var FUND_RECOMMEND_RATE: String = ""
            private set

        var NAV_URL: String = ""
            private set
        /**
         * Unlike its neighbours, this setter is public, so any caller can replace the sign-in URL
         * and every later reader sees the new value.
         */
        var SIGNIN_URL: String = ""
        var VERIFY_URL: String = ""
            private set
        var BUY_ATS_BANK_ACCOUNTS_URL: String = ""
            private set
        var SELL_ATS_BANK_ACCOUNTS_URL: String = ""
            private set
        var GET_ACC_INFO_URL: String = ""
            private set
        var FETCH_ASSETS_URL: String = ""
            private set
        var FETCH_FUNDS_URL: String = ""
            private set
        var PORTFOLIO_URL: String = ""
            private set
        var SUBMIT_ORDER_URL: String = ""
            private set
        var TRANSACTIONS_URL: String = ""
            private set
        var ORDER_STATUS_URL: String = ""
            private set
        var CANCEL_ORDER_URL: String = ""
            private set
        var SUBMIT_BASKET_URL: String = ""
            private set
        var CANCEL_BASKET_URL: String = ""
            private set
        var PRESUBMIT_BASKET_URL: String = ""
            private set
        var SUBMIT_WARNING_URL: String = ""
            private set
        var PRESUBMITORDER_URL: String = ""
            private set
        var HOLDING_INFO_URL: String = ""
            private set
        var HOLDING_CATEGORY_URL: String = ""
            private set
        var LTFRMF_BUY_HISTORY_URL: String = ""
            private set
        var ALL_TRANSACTIONS_URL: String = ""
            private set
        var BUY_LTF_RMF_INFO_URL: String = ""
            private set
        var DIVIDEND_HISTORY_URL: String = ""
            private set
        var LOG_ACCEPT_RISK_URL: String = ""
            private set
        var LOG_DECLINE_RISK_URL: String = ""
            private set
        var PROSPECTUS_URL: String = ""
            private set
        var FACTS_SHEET_URL: String = ""
            private set
        var TOP_PICKS_URL: String = ""
            private set
        var RETURNS_URL: String = ""
            private set
        var DIVIDEND_URL: String = ""
            private set
        var SUBMIT_SIMPORT_URL: String = ""
            private set
        var ANALYST_REPORTS_URL: String = ""
            private set
        var PAYMENT_INFO_URL: String = ""
            private set
        var FUND_BENCHMARK_URL: String = ""
            private set
        var OPEN_ACCOUNT_URL: String = ""
            private set
        var FORGOT_PASSWORD_URL: String = ""
            private set
        var REGISTER_URL: String = ""
            private set
        var CHANGE_PROFILE_URL: String = ""
            private set
        var FORGOT_USER_URL: String = ""
            private set
        var APP_SETTINGS_URL: String = ""
            private set
        var POEMS_INFO_URL: String = ""
            private set
        var RECCOMENDED_ALLOCATION: String = ""
            private set

        var GET_BALANCE_URL: String = ""
            private set
        var GET_ATS_URL: String = ""
            private set
        var GET_HISTORY_URL: String = ""
            private set
        var POST_DEPOSIT_URL: String = ""
            private set
        var POST_WITHDRAW_URL: String = ""
            private set
        var POST_TRANSFER_URL: String = ""
            private set
        var REQUEST_OTP_URL: String = ""
            private set
        var BILL_PAYMENT_URL: String = ""
            private set

        /**
         * The setter is public, so any caller can change the channel value.
         */
        var ATS_CHANAL: Int = 0


        var OBJECTIVE_DEFAULT = 1
            private set

        var OWNER_SYSTEM: String = "Grader"
            private set
        var CALLBACK_RESPONSE: String = ""
            private set
        var PMONEY_AVAILABLE_MENU: String = ""
            private set
        var NO_URL_SERVER: String = ""
            private set

        /**
         * Language codes follow the two-letter ISO 639-1 form.
         */
        var TH_LANG: String = "th"
            private set
        var EN_LANG: String = "en"
            private set

        val DEPOSIT_ACT: Int = 0

        var WITHDRAW_ACT: Int = 1
            private set

        val DIALOG_POPUP_TYPE: Int = 0

        var TOAST_TYPE: Int = 0
            private set

        var FBP_LIST_URL: String = ""
            private set
        var FBP_SUBMIT_URL: String = ""
            private set
        var FBP_CANCEL_URL: String = ""
            private set
        var FBP_RENAME_URL: String = ""
            private set
        var FBP_SETTINGS_URL: String = ""
            private set
        var FBP_FUNDS_URL: String = ""
            private set
        var FBP_VALIDATE_URL: String = ""
            private set

        var PROPOSAL_ORDER_URL: String = ""
            private set
        var SUBMIT_PROPOSAL_URL: String = ""
            private set
        var LOCK_PROPOSAL_URL: String = ""
            private set
        var DECLINE_PROPOSAL_URL: String = ""
            private set
        var PROPOSAL_HISTORY_URL: String = ""
            private set
        var PROPOSAL_ITEM_LOG_URL: String = ""
            private set

        var WITHDRAW: String = ""
            private set
        var DEDUCT: String = ""
            private set
        var TRANSFER_IN: String = ""
            private set
        var TRANSFER_OUT: String = ""
            private set
        var DEPOSIT: String = ""
            private set

        var PLUS_SYM: String = ""
            private set
        var MINUS_SYM: String = ""
            private set

        /*** ACCOUNT TYPE ***/
        val DERIVATIVE_CODE = 0
        var CASH_CODE = 0
            private set
        var GLOBAL_DERIVATIVE_CODE = 0
            private set
        var CREDIT_BALANCE_CODE = 0
            private set
        var PREPAID_CODE = 0
            private set
        var GLOBAL_EQUITY_CODE = 0
            private set
        var PMONEY_CODE = 0
            private set

        var DERIVATIVE_STRING = ""
            private set
        var CASH_STRING = ""
            private set
        var GLOBAL_DERIVATIVE_STRING = ""
            private set
        var CREDIT_BALANCE_STRING = ""
            private set
        var PREPAID_STRING = ""
            private set
        var GLOBAL_EQUITY_STRING = ""
            private set
        var PMONEY_STRING = ""
            private set

        var PERIOD_YTD = ""
            private set

        /**
         * The lists are declared as List, so callers only get read access even though they are
         * built with mutableListOf. The two lists have nine entries each.
         */
        val fundPeriodCate: List<String> = mutableListOf("thisYear","1m","3m","6m","1y","3y","5y","10y","since")
        val fundPeriodWord: List<String> = mutableListOf("ผลตอบแทน - สะสม (ตั้งแต่ต้นปี)", "1 เดือนที่แล้ว", "3 เดือนที่แล้ว", "6 เดือนที่แล้ว", "1 ปีที่แล้ว", "2 ปีที่แล้ว", "3 ปีที่แล้ว", "5 ปีที่แล้ว", "ตั้งแต่เริ่มลงทุน")


        /**
         * Both of these have public setters and start empty.
         */
        var GET_PRORT_RECOMMEND = ""
        var GET_PRORT_INVESTMENT = ""


        var REQUEST_EXTERNAL_STORAGE = 1
            private set
        /**
         * The permission array is a val, but its elements can still be reassigned by any caller.
         */
        val PERMISSIONS_STORAGE = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        /**
         * Bank codes are kept as three-digit strings so the leading zeros survive. As an Int,
         * "002" would become 2.
         */
        var BBL: String = "002"
            private set
        var KBANK: String = "004"
            private set
        var KTB: String = "006"
            private set
        var SCBT: String = "014"
            private set
        var TTB: String = "011"
            private set
        var SCB: String = "025"
            private set
        var CIMBT: String = "022"
            private set
        var UOBT: String = "024"
            private set
        var BAY: String = "024"
            private set
        /**
         * GSB, TBANK and TISCO have public setters, so these codes can be changed from outside.
         * The banks around them are read-only outside this class.
         */
        var GSB: String = "030"
        var TBANK: String = "065"
        var TISCO: String = "067"
        var KKP: String = "069"
            private set
        var LH: String = "073"
            private set
        var OTHER: String = "099"
            private set
        var PST: String = ""

        /**
         * This array holds twelve month names, so index it with the month number minus one (0 to
         * 11). The field is a var and array slots stay writable, so any caller can swap the array
         * or change single entries.
         */
        var th_Months = arrayOf("มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", "พฤษภาคม", "มิถุนายน", "กรกฎาคม", "สิงหาคม", "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม")


        // Sort Fund
        var SORTBY_GROUP: Char = '0'
            private set
        /**
         * The sort group keys are Char, not Int, so compare them with '0', '1' and '2'. The Int 0
         * will not match, because '0'.code is 48.
         */
        var RISK_GROUP: Char = '1'
            private set
        var AMC_GROUP: Char = '2'
            private set

        /* ranking model */
        /**
         * Rangking Count = Mtf
         */
        var RANKING_COUNT_MAX = 4
            private set
        /**
         * Risk Level Max = RiskScore Value (Max)
         */
        var RISK_LV_MAX = 8
            private set

        /**
         * Risk Level 1 = RiskScore Value (Level 1)
         */
        var RISK_LV_1 = 1
            private set
        /**
         * Risk Level 2 = RiskScore Value (Level 2)
         */
        var RISK_LV_2 = 2
            private set
        /**
         * Risk Level 3 = RiskScore Value (Level 3)
         */
        var RISK_LV_3 = 3
            private set
        /**
         * Risk Level 4 = RiskScore Value (Level 4)
         */
        var RISK_LV_4 = 4
            private set
        /**
         * Risk Level 5 = RiskScore Value (Level 5)
         */
        var RISK_LV_5 = 5
            private set
        /**
         * Risk Level 6 = RiskScore Value (Level 6)
         */
        var RISK_LV_6 = 6
            private set
        /**
         * Risk Level 7 = RiskScore Value (Level 7)
         */
        var RISK_LV_7 = 7
            private set
        /**
         * Risk Level 8 = RiskScore Value (Level 8)
         */
        var RISK_LV_8 = 8
            private set

        val CATEGORY_FROM = 7

        var RANKING_FROM = 10
            private set
        /**
         * These group sentinels are negative, well below the risk levels 1 to 8 above, so a real
         * level can never be read as ALL, MAIN or SUB.
         */
        var LV_GROUP_ALL = -9999
            private set
        var LV_GROUP_MAIN = -9998
            private set
        val LV_GROUP_SUB = -9997
    }
}
