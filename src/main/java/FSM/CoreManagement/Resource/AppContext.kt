/*
 * Holds the app's shared constants in one companion object: intent and broadcast action strings,
 * activity request numbers, extras keys, preference keys, one-letter mode codes and a default
 * settings text. The only initializer that does any work is the one for
 * APPSETTING_DEFAULT_HARDCODE, which passes its JSON text through serverUrl once, when the
 * companion is first loaded. The fsm.server property must therefore be set before any member here
 * is first read. Most members are val, but a few are var and so act as global mutable state seen
 * by every reader.
 */
package FSM.CoreManagement.Resource

/**
 * Has no instance members; everything lives in the companion, so creating an AppContext gives
 * access to nothing.
 */
class AppContext {

    /**
     * None of these are const, so each is a property read through a getter: Java code reaches them
     * as AppContext.Companion.getName() rather than as static fields, and they cannot appear where
     * a compile-time constant is required, such as an annotation argument.
     */
    companion object {


        /**
         * Integer form of the submit success value; SUBMIT_STATUS_SUCCESS holds the same digit as
         * a String, and Kotlin rejects == between an Int and a String, while a comparison through
         * Any is simply false, so pick the constant whose type matches the received status.
         */
        val SUBMIT_STATUS_SUCCESS_NUBBER = 0
        /**
         * Declared var, so any code can reassign it and every later reader sees the new value
         * rather than 0.
         */
        var BROWSE_FILE_NO_ACCTION = 0
        val releaseVersion = 1

        /**
         * Transaction action numbers run from -1 to 8 but are not declared in value order (order
         * status is 7 while add and redeem are 5 and 6), so scan the whole list before choosing a
         * new number; the next unused one is 9.
         */
        val nonTransactin = -1
        val transactionActionBuy = 1
        val transactionActionSell = 2
        val transactionActionSwitchIn = 3
        val transactionActionSwitchOut = 4
        val transactionActionOrderStatus = 7
        val transactionActionAdd = 5
        val transactionActionRedeem = 6
        val promotion = 8

        // Intent Identifer
        val INTENT_DID_SIGNIN = "intent_did_sign_in"
        /**
         * Intent actions are matched by exact text, so senders and receivers should both refer to
         * these constants rather than retyping the string.
         */
        val INTENT_DID_SIGNOUT = "intent_did_sign_out"
        val INTENT_DID_SWITCH_ACCOUNT = "intent_did_switch_account"
        val INTENT_BUY_FUND = "intent_buy_fund"
        val INTENT_SELL_FUND = "intent_sell_fund"
        val INTENT_SWITCH_FUND = "intent_switch_fund"
        val INTENT_ORDER_STATUS = "intent_order_status"
        val INTENT_PORTFOLIO_CHANGE = "intent_port_change"
        val INTENT_MAINTAB_CHANGED = "intent_main_tab_change"
        val INTENT_LTFRMF_PORTFOLIO_FILTER_CHANGE = "intent_ltfrmf_port_filter_change"
        val INTENT_BASKET_CHANGE = "intent_basket_change"
        val INTENT_FBP_CHANGE = "intent_fbp_change"
        val INTENT_FETCHED_APPSETTINGS = "intent_fetched_appsettings"
        val INTENT_SUBMITED_OTP = "intent_submited_otp"
        val INTENT_RETURN_WITHDRAW = "intent_return_withdraw"
        /**
         * The quoted text does not follow the constant name letter for letter, so an action typed
         * by hand from the name would not match this one.
         */
        val INTENT_RETURN_DEPOSIT = "intent_return_deipsit"
        // Action Identifier
        val ACTION_NEW_ACCOUNT_SET = "action_new_account_set"
        // Args
        val ARG_VERSION_CODE = "ARG_VERSION_CODE"
        val ARG_APPSETTING_VAL = "ARG_APPSETTING_VAL"
        // Activity identifer
        val ACTIVITY_REQUEST_SIGN_IN = 3
        val ACTIVITY_REQUEST_WEBVIEW = 4
        val ACTIVITY_REQUEST_ADD_PORT = 11
        val ACTIVITY_REQUEST_REDEEM_PORT = 12
        val ACTIVITY_REQUEST_SUBMIT_ORDER = 21
        val ACTIVITY_REQUEST_EDIT_PORT = 22
        val ACTIVITY_REQUEST_TRADE = 30
        val ACTIVITY_REQUEST_ORDER_STATUS_DETAIL = 31
        val ACTIVITY_REQUEST_ORDER_STATUS = 32
        val ACTIVITY_REQUEST_BROWSE_FUNDS = 41
        val ACTIVITY_REQUEST_BROWSE_PORTFOLIO = 42
        val ACTIVITY_REQUEST_ADD_BASKET = 51
        val ACTIVITY_REQUEST_EDIT_BASKET = 52
        val ACTIVITY_REQUEST_CHECKOUT_BASKET = 53
        val ACTIVITY_REQUEST_ADD_BASKET_SELL = 54
        val ACTIVITY_REQUEST_EDIT_PROPOSAL = 55
        val ACTIVITY_REQUEST_PAY_CHANNEL_START = 56
        val ACTIVITY_REQUEST_PAY_WITH_BANK = 57
        val ACTIVITY_REQUEST_PAY_CHANNEL_START_BUY = 58
        val ACTIVITY_REQUEST_PAY_CHANNEL_START_SELL = 59
        val ACTIVITY_REQUEST_PORTFOLIO = 60
        val ACTIVITY_REQUEST_WALLET = 70
        val ACTIVITY_REQUEST_FBP_ADD_NEW_FUND = 80
        val ACTIVITY_REQUEST_FBP_EDIT_PLAN = 81
        /**
         * A String extras key declared among the Int request numbers; it is not a request code.
         */
        val ARG_FBP_VALIDATE = "FBP_VALIDATE"
        val ACTIVITY_REQUEST_PORT_HISTORY = 82
        val ACTIVITY_REQUEST_FBP = 83
        val ACTIVITY_REQUEST_DIVIDEND_HISTORY = 84
        val ACTIVITY_REQUEST_SIMPORT = 85
        val ACTIVITY_REQUEST_SIMPORT_HISTORY = 86
        val ACTIVITY_REQUEST_EDIT_PORT_RECOMMEND = 91
        val ACTIVITY_REQUEST_PORT_RECOMMEND = 90
        val ACTIViTY_REQUEST_TAX_SAVING = 40
        /**
         * A result callback that switches on request numbers treats equal numbers as one case, and
         * some values repeat across this object: 100 is used here, by
         * ACTIVITY_REQUEST_AMENMENT_BROWS_CAMERA and by BROWSE_CAMERA; 200 by the gallery,
         * chooser, BROWSE_GALLERY and ARG_RESULT_CODE_COMPLETE; and 3, 4, 11 and 12 also occur
         * among the ARG_..._REQUEST_CODE values. Check every group before picking a new number.
         */
        val ACTIVITY_REQUEST_SIM_PORTFOLIO = 100
        val ACTIVITY_REQUEST_ANAYST_REPORT = 110
        val ACTIVITY_REQUEST_USER_INFO = 120
        val ACTIVITY_REQUEST_PROPOSAL = 130
        val ACTIVITY_REQUEST_TERM = 140
        val ACTIVITY_REQUEST_LOGIN = 150
        val ACTIVITY_REQUEST_ASSESSMENT = 151
        val ACTIVITY_ASSESSMENT_SUCCESS = 152
        val ACTIVITY_ASSESSMENT_CANCEL = 153
        val ACTIVITY_REQUEST_SIMPORT_IMPORT = 154
        val ACTIVITY_REQUEST_FCN = 155
        // Others
        val ACTIVITY_REQUEST_AMENMENT_BROWS_CAMERA = 100
        val ACTIVITY_REQUEST_AMENMENT_BROWS_GALLERY = 200
        val ACTIVITY_REQUEST_CHOOSER_PLAY_STORE = 200
        val SUBMIT_STATUS_SUCCESS = "0"
        /**
         * Success here is 1, while the submit status above uses 0 for success, so each reply field
         * has to be checked against the constant for its own kind of reply.
         */
        val SUBMIT_ORDER_SUCCESS = 1
        val VALID_STATUS_SUCCESS = 1
        val SUBMIT_SUCCESS = "Success"
        /**
         * Order state labels are compared by exact text, case and spaces included.
         */
        val NEW_ORDER = "New Order"
        val CANCEL_ORDER = "Cancel"
        val DONE_ORDER = "Order Done"
        val RECEIVED = "Received"
        val PORT_RECOMMEND_INDEX = "SelectPortRecommend"
        val LAUNCH_REQ_TAX_SAVING = "taxsaving"


        // Preference key
        val PREF_KEY_REMEMBER_ME = "PREF_KEY_REMEMBER_ME"
        /**
         * Preference keys name stored values, so editing a key's quoted text leaves anything saved
         * under the old text unread after an update. Several stored texts differ from their
         * constant names, for example the fingerprint login flag is stored under
         * PREF_KEY_FP_LOGIN. Renaming a constant is harmless; the quoted text is what must stay
         * fixed.
         */
        val PREF_KEY_ACCOUNT_NO = "PREF_KEY_ACCOUNT_NO"
        val PREF_KEY_AUTO_FAV = "PREF_KEY_AUTO_FAV"
        /**
         * Saved hide-warning choices are looked up by this exact quoted text, so it must stay as
         * it is even though it differs from the constant name.
         */
        val PREF_KEY_HIDE_LTF_RMF_BUY_HISTORY_WARNING = "PREF_KRY_HIDE_LTF_RMF_BUY_HISTORY_WARNING"
        val PREF_KEY_USE_FINGERPRINT_LOGIN = "PREF_KEY_FP_LOGIN"
        val PREF_KEY_USE_REMEMBER_USERNAME = "PREF_KEY_USE_REMEMBER_USERNAME"
        val PREF_KEY_FINGERPRINT_ACCOUNT_NO = "PREF_KEY_FP_ACCOUNT_NO"
        val PREF_KEY_IV = "PREF_KEY_IV"
        val PREF_KEY_PASSWORD = "PREF_KEY_PASSWORD"
        val PREF_KEY_HIDE_EDIT_FBP_WARNING = "PREF_KEY_HIDE_EDIT_FBP_WARNING"
        val PREF_KEY_HIDE_FBP_DATE_WARNING = "PREF_KEY_HIDE_FBP_DATE_WARNING"
        val PREF_KEY_APP_VERSION = "PREF_KEY_APP_VERSION"
        val PREF_KEY_AUTO_SAVE_USER_ID = "PREF_KEY_AUTO_SAVE_USER_ID"
        // Arg Identifer
        val ARG_USER_NAME = "ARG_USER_NAME"
        /**
         * Extras are a map by name, so two keys with equal text would overwrite each other's value
         * in one Bundle; give any new key text that no constant here already uses, and read a
         * value back with the same constant that stored it.
         */
        val ARG_USER_TYPE = "ARG_USER_TYPE"
        val ARG_USER_TICKET = "ARG_USER_TICKET"
        val ARG_ACCOUNT_NO = "ARG_ACCOUNT_NO"
        val ARG_PORTFOLIO = "ARG_PORTFOLIO_NAME"
        val ARG_ORDER_STATUS = "ARG_ORDER_STATUS"
        val ARG_FUND_CODE = "ARG_FUND_CODE"
        val ARG_FUND_EN_NAME = "ARG_FUND_EN_NAME"
        val ARG_FUND_TH_NAME = "ARG_FUND_TH_NAME"
        val ARG_FUND_CODE_ARRAY = "ARG_FUND_CODE_ARRAY"
        val ARG_FUND_CATEGORY = "ARG_FUND_CATEGORY"
        val ARG_FUND_ID = "ARG_FUND_ID"
        val ARG_FUND_TEXT = "ARG_FUND_TEXT"
        val ARG_PERIOD = "ARG_PERIOD"
        val ARG_EDITABLE = "ARG_EDITABLE"
        val ARG_MULTILE_SELECT = "ARG_MULTIPLE_SELECT"
        val ARG_EXPANDABLE = "ARG_EXPANDABLE"
        val ARG_ORDER_NO = "ARG_ORDER_NO"
        val ARG_QUERY_TEXT = "ARG_QUERY"
        val ARG_TITLE = "ARG_TITLE"
        val ARG_EXPAND_SEARCH = "ARG_EXPAND_SEARCH"
        val ARG_SHOW_CHART_LEGEND = "ARG_SHOW_CHART_LEGEND"
        val ARG_SHOW_REALIZED_PROFIT = "ARG_SHOW_REALIZED"
        val ARG_FOOTER_TEXT = "ARG_FOOTER_TEXT"
        val ARG_BASKET_EDIT_MODE = "ARG_EDIT_MODE"
        val ARG_BASKET_ITEM_TYPE = "ARG_BASKET_ITEM_TYPE"
        val ARG_URL = "ARG_URL"
        val ARG_OBJ = "ARG_OBJ"
        val ARG_OBJ2 = "ARG_OBJ2"
        val ARG_HIDE_PAYMENT = "ARG_HIDE_PAYMENT"
        val ARG_PAYMENT_OPTIONAL = "ARG_PAYMENT_OPTIONAL"
        val ARG_ORDER_VALUE = "ARG_ORDER_VALUE"
        val ARG_ORDER_UNITS = "ARG_ORDER_UNITS"
        val ARG_ORDER_DATE = "ARG_ORDER_DATE"
        val ARG_ORDER_TRANSACTION_ARRAY = "ARG_TX_ARRAY"
        val ARG_ORDER_TRANSACTION = "ARG_TX"
        val ARG_TRANSACTION_ACTION = "ARG_TX_ACTION"
        val ARG_PRESUBMIT_ORDER_INFO_ARRAY = "ARG_ORDER_INFO_ARRAY"
        val ARG_EST_INVESTMENT_DATE = "ARG_EST_INV_DATE"
        val ARG_ATS_FEE = "ARG_ATS_FEE"
        val ARG_SHOW_IN_DETAIL_PANE = "ARG_SHOW_DETAIL_PANE"
        val ARG_SHOW_PORTFOLIO_SUMMARY = "ARG_SHOW_PORTFOLIO_SUMMARY"
        val ARG_PDF_URL = "pdf_url"
        val ARG_DISABLE_SELECT_FUND = "ARG_DISABLE_SELECT_FUND"
        val ARG_FUND_CELL_STYLE = "ARG_FUND_CELL_STYLE"
        val ARG_YEAR = "ARG_YEAR"
        val ARG_FILTER_VALUE = "ARG_FILTER_VALUE"
        val ARG_VIEW_MODE = "ARG_VIEW_MODE"
        val ARG_SIMPORT_DATA = "ARG_SIMPORT_DATA"
        val ARG_SIMPORT_PORT_NO = "ARG_SIMPORT_PORT_NO"
        val ARG_SIMPORT_CARD_OBJ = "ARG_SIMPORT_CARD_OBJ"
        val ARG_PRESUBMIT_OBJ = "ARG_PRESUBMIT_OBJ"
        val ARG_FUND_PURCHASE_TYPE = "ARG_FUND_PURCHASE_TYPE"
        val ARG_FUND_PURCHASE_BUY = "ARG_FUND_PURCHASE_BUY"
        val ARG_FUND_PURCHASE_SELL = "ARG_FUND_PURCHASE_SELL"
        val ARG_FUND_SELECTED = "ARG_FUND_SELECTED"
        val ARG_FUND_OBJ_SELECTED = "ARG_FUND_OBJ_SELECTED"
        val ARG_BASKET_LIST_ESTIMATE = "ARG_BASKET_LIST_ESTIMATE"
        val ARG_PURCHASE_VALUE = "ARG_PURCHASE_VALUE"
        val ARG_HISTORY_KEY = "ARG_HISTORY_KEY"
        val ARG_HISTORY_LIST = "ARG_HISTORY_LIST"
        val PMONEY_ACCOUNT_OBJ = "PMONEY_ACCOUNT_OBJ"
        val ARG_ACCOUNT_ATS_NO = "ARG_ACCOUNT_ATS_NO"
        val ARG_AMOUNT = "ARG_AMOUNT"
        val ARG_TYPE_ACTION = "ARG_TYPE_ACTION"
        val ARG_CUSTOMER_NOTE = "ARG_CUSTOMER_NOTE"
        val ARG_CURRENT_ATS_INDEX = "ARG_CUSTOMER_ATS_INDEX"
        val ARG_CURRENT_PMONEY_INDEX = "ARG_CUSTOMER_PMONEY_INDEX"
        val ARG_SELECT_AMC = "ARG_SELECT_AMC"
        val ARG_SELECT_CATE = "ARG_SELECT_CATE"
        val ARG_ACTIVE_INDEX = "ARG_ACTIVE_INDEX"
        val ARG_RISK_LV = "ARG_RISK_LV"
        val ARG_FUND_SUPERMART = "ARG_FUND_SUPERMART"
        val ARG_FUND_SUPERMART_LANGUAGE = "ARG_FUND_SUPERMART_LANGUAGE"
        val ARG_FP_USERNAME = "ARG_FP_USERNAME"
        val ARG_FP_PASSWORD = "ARG_FP_PASSWORD"
        val ARG_LOGIN_REMEMBER_ME_KEY = "ARG_LOGIN_REMEMBER_ME_KEY"
        val ARG_DEVIDE_ID = "ARG_DEVIDE_ID"
        val ARG_CUR_LANGUAGE = "ARG_CUR_LANGUAGE"
        val ACTION_CLOSE_LOGIN_PC = "ACTION_CLOSE_LOGIN_PC"
        val ARG_SELL_BASKET_KEEPER = "ARG_SELL_BASKET_KEEPER"
        val ARG_BUY_BASKET_KEEPER = "ARG_BUY_BASKET_KEEPER"
        val ARG_EXPIRED_DATE = "ARG_EXPIRED_DATE"
        val ARG_IS_SIMPORT = "ARG_IS_SIMPORT"
        //Request Code Constant
        val ARG_SWITCH_OUT_REQUEST_CODE = 1
        /**
         * These codes run 1 to 16 in declaration order, so the next free one is 17.
         */
        val ARG_SWITCH_IN_REQUEST_CODE = 2
        val ARG_BUY_REQUEST_CODE = 3
        val ARG_SELL_REQUEST_CODE = 4
        val ARG_SEARCH_INFO_REQUEST_CODE = 5
        val ARG_SEARCH_PURCHASE_REQUEST_CODE = 6
        val ARG_SELECTED_FUND_SELL_REQUEST_CODE = 7
        val ARG_INFO_TO_PURCASE_REQUEST_CODE = 8
        val ARG_FUND_ACTIVITY_REQUEST_CODE = 9
        val ARG_OTHER_ACTIVITY_REQUEST_CODE = 10
        val ARG_BUY_EDIT_REQUEST_CODE = 11
        val ARG_PROPOSAL_REQUEST_CODE = 12
        val ARG_PROPOSALL_EDIT_REQUEST_CODE = 13
        val ARG_PHONE_PERMISSION_REQUEST_CODE = 14
        val ARG_TAX_SAVING_REQUEST_CODE = 15
        /**
         * Declared var, so a handler comparing against it gets whatever value was last assigned,
         * not necessarily 16.
         */
        var ARG_IPO_REQUEST_CODE = 16
        /**
         * Outcome codes of the file browse flow: grant 1, cancel -1, deny -2, plus
         * BROWSE_FILE_NO_ACCTION 0; all four are var and can be reassigned by any code.
         */
        var BROWSE_FILE_CAMERA_GRANT = 1
        var BROWSE_FILE_CANCEL = -1
        var BROWSE_FILE_CAMERA_DENY = -2
        /**
         * Same numbers as the AMENMENT_BROWS camera and gallery requests above, so either pair
         * gives equal comparison results.
         */
        val BROWSE_CAMERA = 100
        val BROWSE_GALLERY = 200
        //Fund List
        val GROUPBY_RISK = 'R'
        /**
         * Grouping modes are Char, not String, so compare with these constants or Char literals;
         * Kotlin rejects == between a Char and a String.
         */
        val GROUPBY_CATEGORY = 'C'
        val ARG_RESULT_CODE_COMPLETE  = 200
        val ARG_FUND_AIMED_TYPE = "ARG_FUND_AIMED_TYPE"
        val ARG_IS_SHOW_REMARK = "ARG_IS_SHOW_REMARK"
        /**
         * One-letter codes are distinct only within their own group: 'S' stands for sell in both
         * the aimed and trade groups, and 'P' appears for purchase, IPO, price and proposal, so
         * read a code together with the key or screen it came with.
         */
        val ARG_FUND_AIMED_INFO  = 'I'
        val ARG_FUND_AIMED_PURCHASE  = 'P'
        val ARG_FUND_AIMED_SELL  = 'S'
        val ARG_FUND_AIMED_SWITCH  = 'W'
        val ARG_FUND_AIMED_SIMPORT_IMPORT  = 'M'
        val ARG_FUND_PORTFOLIO  = 'F'
        /**
         * The eight trade codes B, S, W, I, O, P, M and T are distinct from one another, so a when
         * on a trade code cannot hit two branches.
         */
        val ARG_TRADE_BUY = 'B'
        val ARG_TRADE_SELL = 'S'
        val ARG_TRADE_SWITCH = 'W'
        val ARG_TRADE_SWITCH_IN = 'I'
        val ARG_TRADE_SWITCH_OUT = 'O'
        val ARG_TRADE_IPO = 'P'
        val ARG_TRADE_SIMPORT = 'M'
        val ARG_TRADE_OTHER = 'T'
        val ARG_ACTION_CLICK_MODE = "ARG_ACTION_CLICK_MODE"
        val ARG_ACTION_ADD = 'A'
        val ARG_ACTION_EDIT = 'E'
        val ARG_SELL_INDEX_TAB = "ARG_SELL_INDEX_TAB"
        val ARG_SWITCH_IS_REQUIRE_SIMPLE_INFO = "ARG_SWITCH_IS_REQUIRE_SIMPLE_INFO"
        /**
         * Tab and type constants share letters ('P' for both price constants, 'U' for both unit
         * constants), so a received letter compares equal to either constant of its pair.
         */
        val ARG_PRICE_TAB = 'P'
        val ARG_PRICE_TYPE = 'P'
        val ARG_SOME_UNIT_TAB = 'S'
        val ARG_ALL_UNIT_TAB = 'A'
        val ARG_BAHT = 'B'
        val ARG_UNIT = 'U'
        val ARG_UNIT_TYPE = 'U'
        val ARG_ORDER_STATUS_OBJ_SELECTED = "ARG_ORDER_STATUS_OBJ_SELECTED"
        val ARG_PORT_TRANS_OBJ_SELECTED = "ARG_PORT_TRANS_OBJ_SELECTED"
        val ARG_PORT_OBJ_SELECTED = "ARG_PORT_OBJ_SELECTED"
        val ARG_ORDER_STATUS_INDEX = "ARG_ORDER_STATUS_INDEX"
        val ARG_FROM_SCREEN = "ARG_FROM_SCREEN"
        val ARG_ORDER_STATUS_TYPE = 'O'
        val ARG_PROPOSAL_TYPE = 'P'
        val ACTION_BASKET_INFO_BROAD_CAST = "ACTION_BASKET_INFO_BROAD_CAST"
        val ARG_ACTION_ACTIVE_TRADE_MAIN = "ARG_ACTION_ACTIVE_TRADE_MAIN"
        val ACTION_BASKET_PURCHASE_BROAD_CAST = "ACTION_BASKET_BROAD_CAST"
        val ACTION_PURCHASE_COMPLETE_BROAD_CAST = "ACTION_PURCHASE_COMPLETE_BROAD_CAST"
        val ACTION_AFTER_FORCE_LOGIN = "ACTION_FORCE_LOGIN"
        val ACTION_DO_ASSESSMENT = "ACTION_DO_ASSESSMENT"
        val ACTION_FORCE_LOGOUT = "ACTION_FORCE_LOGOUT"
        /**
         * Two separate numbers; a check meant to catch both has to compare against each of them.
         */
        val CODE_FORCE_LOGOUT = 404
        val CODE_FORCE_LOGOUT2 = 500
        //tab index active
        val ARG_TAB_INDEX_ACTIVE = "ARG_TAB_INDEX_ACTIVE"
        // Action Force
        val ACTION_FORCE_HOME = "ACTION_FORCE_HOME"

        // Other
        val ARG_SWITCH_IN_FUND = "ARG_SWITCH_IN_FUND"
        val ARG_SWITCH_OUT_FUND = "ARG_SWITCH_OUT_FUND"
        val ARG_SWITCHING_VALUE = "ARG_SWITCHING_VALUE"
        val ARG_UNITTYPE_VALUE = "ARG_UNITTYPE_VALUE"
        val ARG_PAYMENT_TYPE = "ARG_PAYMENT_TYPE"
        val ARG_PAYMENT_FEE = "ARG_PAYMENT_FEE"
        val ARG_ORDER_STATUS_REDIRECT = "ARG_ORDER_STATUS_REDIRECT"
        val ARG_IS_REDIRECT_TO_TRADE = "ARG_IS_REDIRECT_TO_TRADE"
        val ARG_IPO_ITEM_CLICKED = "ARG_IPO_ITEM_CLICKED"
        val ARG_TAX_SAVING_AMC_FUND_LIST = "ARG_TAX_SAVING_AMC_FUND_LIST"
        val IS_PRIVATE = "ARG_IS_PRIVATE"
        val PRIVATE_FUND_CODE = "PRIVATE_FUND_CODE"
        val PHILLIP_ACCT = "PhillpAcct"
        val ATS = "ATS"
        val PAY_IN = "Pay-in"
        val P_MONEY = "P-Money"
        val ARG_HISTORY_TYPE = "ARG_HISTORY_TYPE"
        /**
         * History types are Char codes, compared with the Char constants here.
         */
        val HISTORY_PORT_TYPE = 'P'
        val HISTORY_DIVIDEND_TYPE = 'D'
        val ARG_FUND_LIST_RISK = "ARG_FUND_LIST_RISK"
        val ARG_TRANSACTION_LIST = "ARG_TRANSACTION_LIST"
        val ARG_PROPOSAL_ITEM_SELECTED = "ARG_PROPOSAL_ITEM_SELECTED"
        val ARG_PROPOSAL_ITEM_TYPE = "ARG_PROPOSAL_ITEM_TYPE"
        val ARG_PROPOSAL_SCREEN = 'R'
        val ARG_PURCHASE_SCREEN = 'T'
        val ARG_PROPOSAL_BUY_PAYMENT = "PROPOSAL_BUY_PAYMENT"
        val ARG_PROPOSAL_SELL_PAYMENT = "PROPOSAL_SELL_PAYMENT"
        /**
         * Declared var; if it serves as an extras key, reassigning it changes the name used by
         * every later put and get, and a value stored under the earlier name is no longer found.
         */
        var ARG_PROPOSAL_ORDERDATE = "PROPOSAL_ORDERDATE"
        var ARG_TITLE_PURCHASE = "ARG_TITLE_PURCHASE"
        val ARG_DEFAULT_SWITCH_OUT = "ARG_DEFAULT_SWITCH_OUT"
        val HAS_BACK_BOTTON = "hasBackBtn"
        val CAMERA_LABEL = "Camera"
        val GALLERY_LABEL = "Gallery"
        val PROPOSAL_DETAIL_TYPE = 'D'
        val PROPOSAL_SUMMARY_TYPE = 'S'
        val ARG_TRADE_DIRECT_TO_SEARCH = "ARG_TRADE_DIRECT_TO_SEARCH"
        val ANALYST_VEDIO_TYPE = 'V'
        val ANALYST_PDF_TYPE = 'P'
        /**
         * Fragment tags are one-character Strings, unlike the Char codes above, so compare them
         * with these constants and not with Char literals such as 'P'.
         */
        val FRAG_PORT = "P"
        val FRAG_FCODE = "F"
        val FRAG_ORDER = "O"

        //FCN
        val ACTION_CLOSE = "close"
        /**
         * FCN flags are also one-letter Strings, so a Char 'S' from the groups above never equals
         * FLAG_FCN_S.
         */
        val FLAG_FCN_X = "X"
        val FLAG_FCN_N = "N"
        val FLAG_FCN_Y = "Y"
        val FLAG_FCN_S = "S"

        /**
         * Built once when the companion initializes. With fsm.server unset it is exactly this
         * literal; with the property set, the scheme and host of each URL inside are replaced by
         * that server. Setting the property after any AppContext member has been read leaves this
         * value as it was. The JSON stays valid after the rewrite only while the server value
         * contains no double quote.
         */
        val APPSETTING_DEFAULT_HARDCODE = serverUrl("{        \"AmendmentUrl\": \"https://www.broker.example/WebEnhance/AF/MainMenu\",        \"FA2LoginPCUrl\": \"https://www.broker.example/WebEnhance/FA2/fa2Mobile?deviceSource=F_M&deviceID=\",        \"FA2ManageUrl\": \"https://www.broker.example/WebEnhance/FA2/fa2MobileList?deviceSource=F_M&deviceID=\"," +
                "        \"OpenAccountUrl\": \"https://www.broker.example/aor/\",        \"announcementUrl\": null,        \"depositUrl\": \"https://payments.broker.example/WebEnhance/BillPayment/MMDeposit\",        \"maxAdvOrderDays\": 10,        \"pMoneyNoAuthUrl\": \"https://www.wallet.example/service/gw\"," +
                "        \"pMoneyUrl\": \"https://www.wallet.example/service/gateway\",        \"withdrawRemarkUrl\": \"https://www.broker.example/WebEnhance/WithdrawRemark/WithdrawRemark.html\"    }")

        /**
         * The one setting that points the app at another server: the system property fsm.server
         * (e.g. http://127.0.0.1:8080). When it is set, each server URL in the text keeps its path
         * and goes to that host; unset, the text stays as written.
         */
        fun serverUrl(url: String): String {
            // System.getProperty returns null when the property is unset, and the elvis return
            // hands the input back untouched. An empty property is not null, so it carries on and
            // the host parts are replaced by nothing, leaving bare paths.
            val server = System.getProperty("fsm.server") ?: return url
            // The pattern matches http or https and then every character up to the first slash,
            // double quote or whitespace, so any port is inside the match and is replaced as well;
            // path, query and closing quote are kept. trimEnd removes trailing slashes from the
            // server, so a server value ending in '/' and a URL with path /a/b give the server
            // followed by a single /a/b. Every match is replaced, whatever its host. The
            // replacement uses regex replacement syntax, where '$' and backslash are special, so
            // the server value must not contain them unescaped.
            return url.replace(Regex("https?://[^/\"\\s]+"), server.trimEnd('/'))
        }
    }
}
