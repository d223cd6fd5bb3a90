/*
 * Holds the constants shared around the fund data: the provider's content URI, key strings, fund
 * category labels and action codes. The companion's init block builds a UriMatcher for the
 * provider authority and a projection map for search suggestions. Both run once, the first time
 * the companion is accessed. The "funds" paths resolve to FUNDS or FUND_CODE, and the four
 * search-suggestion paths all resolve to SEARCH.
 */
package FSM.CoreManagement.Resource

import FSM.Data.Model.RankingModel
import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns

class FundContentProvider : ContentProvider() {
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("not implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun onCreate(): Boolean {
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return -1
    }

    companion object {
        /**
         * Has the authority and "funds" path registered below, so uriMatcher resolves this URI to
         * FUNDS.
         */
        val CONTENT_URI = Uri.parse("content://com.pst.fundsupermart.fundprovider/funds")
        /**
         * These keys are mutable vars, so reassigning one anywhere changes the value every later
         * reader sees.
         */
        var KEY_ID = "_id"
        var KEY_CODE = "code"
        var KEY_FUND_ID = "fundId"
        var KEY_FUND_CODE = "fundCode"
        var KEY_THNAME = "th_name"
        var KEY_ENNAME = "en_name"
        var KEYTHNAME = "thName"
        var KEYENNAME = "enName"
        var KEY_AMC = "amc"
        var KEY_AMC_ID = "amcId"
        var KEY_FAVORITE = "favorite"
        var KEY_FBP = "fbp"
        var KEY_MAIN_CATEGORY = "mainCategory"
        var KEY_SUB_CATEGORY = "subCategory"
        var KEY_RISK_CATEGORY = "risk_category"
        var KEY_RISK = "risk"
        var KEY_CLOSE_DATE = "closeDate"
        var KEY_TX_TYPE = "txType"
        var KEY_CHANNEL = "channel"
        var KEY_ORDER_DATE = "orderDate"
        var KEY_DIVIDEND_DATE = "dividend.dividendDate"
        var KEY_ALLOW_BUY_LMFRMF = "allowBuyLTFRMF"
        var KEY_CHARACTERISTICS = "characteristics"
        var CATEGORY_GENERAL = "General Mutual Fund"
        var CATEGORY_SSFX = "Super Savings Fund Extra (SSFX)"
        var CATEGORY_RMF = "Retirement Mutual Fund (RMF)"
        var CATEGORY_SSF = "Super Savings Fund (SSF)"
        var CATEGORY_LTF = "Long Term Equity Fund (LTF)"
        var CATEGORY_FIF = "Foreign Investment Fund"
        var CATEGORY_GOLD = "Gold Fund"
        var CATEGORY_ALTERNATIVE = "Alternative Investment"
        var CATEGORY_TERM = "Lock-in and Roll-Over Fund"
        var CATEGORY_TARGET = "Target Fund"
        /**
         * Built once when the companion is set up, as "Long Term Equity Fund (LTF),Retirement
         * Mutual Fund (RMF)", with no space after the comma. Later changes to CATEGORY_LTF or
         * CATEGORY_RMF do not update it.
         */
        var CATEGORY_LTF_RMF = CATEGORY_LTF + "," + CATEGORY_RMF

        var ACTION_FROM = "action_from"

        var ACTION_PRICE = 1
        var ACTION_TRADE = 2

        /**
         * Shared across the process and null until some code assigns a list.
         */
        var funAddBasket: ArrayList<RankingModel>? = null
        /**
         * Match codes returned by uriMatcher.match. SEARCH is shared by four patterns, so callers
         * cannot tell a query path from a shortcut path by the code alone.
         */
        private const val FUNDS = 1
        private const val FUND_CODE = 2
        private const val SEARCH = 3
        var uriMatcher: UriMatcher? = null
        private var SEARCH_PROJECTION_MAP = HashMap<String, String>()
        init{
            // With a NO_MATCH root, any URI not registered below makes match return
            // UriMatcher.NO_MATCH (-1).
            uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            uriMatcher!!.addURI("com.pst.fundsupermart.fundprovider", "funds", FUNDS)
            // The wildcard matches exactly one segment: "funds/ABC" gives 2, "funds" gives 1, and
            // "funds/a/b" matches nothing.
            uriMatcher!!.addURI("com.pst.fundsupermart.fundprovider", "funds/*", FUND_CODE)
            uriMatcher!!.addURI(
                "com.pst.fundsupermart.fundprovider", SearchManager.SUGGEST_URI_PATH_QUERY,
                SEARCH
            ) // pattern to match a content URI with the prefix “search_suggest_query”
            uriMatcher!!.addURI(
                "com.pst.fundsupermart.fundprovider", SearchManager.SUGGEST_URI_PATH_QUERY + "/*",
                SEARCH
            ) // pattern to match a content URI in that format. The asterisk above simply represents a wildcard operator.
            uriMatcher!!.addURI(
                "com.pst.fundsupermart.fundprovider",
                SearchManager.SUGGEST_URI_PATH_SHORTCUT, SEARCH
            ) // pattern to match a content URI with the prefix “search_suggest_shortcut”
            uriMatcher!!.addURI(
                "com.pst.fundsupermart.fundprovider",
                SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", SEARCH
            ) // pattern to match a content URI in that format.
            // Projection map entry: the suggestion text column is filled from KEY_ENNAME through
            // an SQL-style alias, "en_name AS suggest_text_1".
            SEARCH_PROJECTION_MAP[SearchManager.SUGGEST_COLUMN_TEXT_1] =
                KEY_ENNAME + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_1
            SEARCH_PROJECTION_MAP[BaseColumns._ID] = FUND_CODE.toString() + " AS " + BaseColumns._ID

        }

    }

}
