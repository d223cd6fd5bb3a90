/*
 * Holds device setup state, loads bundled seed data and keeps the buy and sell purchase baskets,
 * all through one shared instance. getInstance stores the Context in the companion before the
 * first construction, because sharedPref is read from that Context when the object is built.
 * initialSetup(context) needs setupConfig to have run first, since the loaders skip writing when
 * repository is null. Basket edits copy a PortfolioManager list, change the copy and write it back
 * through setKeeper. Favorites and history are JSON string lists kept in the default shared
 * preferences, not in sharedPref.
 */
package FSM.CoreManagement.Resource

import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.KeeperPurchaseModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Interface.IRepository
import FSM.UI.Utility.Utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.realm.Realm

import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.util.Date
import java.util.UUID

class MMFManager {

    /**
     * Both bundled files are opened from the app's assets and parsed by Gson as JSON arrays,
     * whatever their extension.
     */
    private val BUNDLED_FUNDS_FILE_NAME = "bundle-funds.csv"
    private val BUNDLED_AMC_FILE_NAME = "bundle-assets.csv"
    private val STATE_FILE_NAME = "state.properties"

    private val KEY_SERVER_URL = "serverUrl"
    private val KEY_SERVER_PST_URL = "serverPSTUrl"
    private val KEY_FSM_TOKEN = "X-FSM-TOKEN"
    private val KEY_BUNDLED_DATE = "bundledDataDate"
    private val KEY_APP_VERSION = "version"
    private val KEY_APP_NAME = "appName"
    private val KEY_DEVICE_UUID = "deviceUUID"
    /**
     * The two last-fetch keys hold date strings: initialSetup(context) sets both, and
     * updateLastFetchFund refreshes only the fund one.
     */
    private val KEY_LAST_FETCH_AMC = "lastFetchAMCs"
    private val KEY_LAST_FETCH_FUND = "lastFetchFunds"
    private val KEY_TERM = "keyTerm"
    val FAVORITE_KEY = "saved_favorite"
    val KEEPER_DATE = 1

    fun getudid(): Any? {
        return sharedPref.getString(KEY_DEVICE_UUID, null)
    }

    /**
     * Evaluated at construction, so the companion context must already be set; getInstance assigns
     * it before creating the instance, and a direct MMFManager() call with no context throws.
     */
    var sharedPref = context!!.getSharedPreferences(AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE)
    /**
     * Set only by setupConfig, to true when the repository's init returns false; isNeedMigrateDb
     * reports it.
     */
    private var needMigrateDb = false
    private var repository: IRepository? = null

    fun getRepository(): IRepository? {
        return repository
    }

    fun setupConfig() {
        // Runs once per instance: later calls keep the existing repository and leave needMigrateDb
        // unchanged.
        if (repository == null) {
            repository = DaoRepository()
            repository!!.init(context!!)
            needMigrateDb = !(repository as DaoRepository).init(context!!)
        }
    }

    /**
     * Returns false when no device UUID is stored, and otherwise true only when the repository
     * returns a non-null fund list; the Realm is closed on both paths.
     */
    fun isAlreadySetup(): Boolean {
        val uuid: String? = sharedPref.getString(KEY_DEVICE_UUID, null)
        val manager = Companion.getInstance(context!!)
        val realm = Realm.getDefaultInstance()
        val currentRepository = manager.getRepository()
        if (uuid == null) {
            realm.close()
            return false
        }
        // use closes the Realm even if listFunds throws, and the !! throws if setupConfig has not
        // created a repository.
        return realm.use { currentRepository!!.listFunds(it, null) != null }
    }

    fun isAcceptTerm(): Boolean {
        return sharedPref.getBoolean(KEY_TERM, false);
    }

    fun setAcceptTerm() {
        val editor = sharedPref.edit()
        editor!!.putBoolean(KEY_TERM, true);
        editor!!.commit()
    }

    fun isNeedMigrateDb(): Boolean {
        return needMigrateDb
    }

    fun initialSetup() {
        // Writes a fresh random UUID and overwrites any earlier one, but loads no bundled data.
        val deviceUUID = UUID.randomUUID()
        val editor = sharedPref.edit()
        editor!!.putString(KEY_DEVICE_UUID, deviceUUID.toString())
        editor!!.commit()
    }

    fun clearUUID() {
        val editor = sharedPref.edit()
        editor!!.putString(KEY_DEVICE_UUID, null)
        editor!!.commit()
    }

    /**
     * All preference writes share one editor committed at the end, so if either loader throws,
     * neither the UUID nor the fetch dates are saved.
     */
    fun initialSetup(context: Context) {
        val deviceUUID = UUID.randomUUID()
        val editor = sharedPref!!.edit()
        editor!!.putString(KEY_DEVICE_UUID, deviceUUID.toString())
        // 1. Load bundled AMC records
        loadBundledAMCs(context)
        // 2. Load bundled funds
        loadBundledFunds(context)
        // 3. refresh the last fetch date
        val dateStr = PortfolioManager.getBundledDataDate()
        editor!!.putString(KEY_LAST_FETCH_AMC, dateStr)
        editor!!.putString(KEY_LAST_FETCH_FUND, dateStr)
        editor!!.commit()
    }

    fun getUUID(): String? {
        return sharedPref.getString(KEY_DEVICE_UUID, null)
    }

    /**
     * The stream and the Realm are closed in finally, so a parse or insert failure still releases
     * both before the exception propagates.
     */
    private fun loadBundledFunds(context: Context) {
        val realm = Realm.getDefaultInstance()
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(BUNDLED_FUNDS_FILE_NAME)
            val reader: Reader = InputStreamReader(inputStream)
            val gson: Gson = GsonBuilder().create()
            val baseFunds: Array<FundModel> = gson.fromJson(reader, Array<FundModel>::class.java)
            // The safe call skips the insert with no error when setupConfig has not set the
            // repository.
            repository?.addFunds(realm, baseFunds)
        } finally {
            inputStream?.close()
            realm.close()
        }
    }

    private fun loadBundledAMCs(context: Context) {
        val realm: Realm = Realm.getDefaultInstance()
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(BUNDLED_AMC_FILE_NAME)
            val reader: Reader = InputStreamReader(inputStream)
            val gson: Gson = GsonBuilder().create()
            val baseAMCs: Array<AssetCompanyModel> = gson.fromJson(reader, Array<AssetCompanyModel>::class.java)
            repository?.addAMCs(realm, baseAMCs)
        } finally {
            inputStream?.close()
            realm.close()
        }
    }

    fun updateLastFetchFund(context: Context) {
        // Stores today's date in the format Utils.dateString produces, which getLastFetchFund
        // later parses back with Utils.parseDate.
        val dateStr: String = Utils.dateString(Date())
        val editor = sharedPref!!.edit()
        editor!!.putString(KEY_LAST_FETCH_FUND, dateStr)
        editor!!.commit()
        saveStateConfig(context)
    }

    fun getLastFetchFund(): Date {
        val dateStr: String? = sharedPref!!.getString(KEY_LAST_FETCH_FUND, null)
        // Both !! throw when nothing is stored under the key or the stored string cannot be
        // parsed, so initialSetup(context) or updateLastFetchFund must have run first.
        return Utils.parseDate(dateStr!!)!!
    }

    val savedFavorite: ArrayList<String>
        get() {
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            // The literal key matches FAVORITE_KEY, which setSaveFavorite writes to.
            val json = mPrefs.getString("saved_favorite", null)
            if (json != null) {
                val type = object : TypeToken<ArrayList<String?>?>() {}.type
                return gson.fromJson(json, type)
            }
            // A missing entry yields an empty list, whereas savedHistory returns null.
            return ArrayList<String>()
        }

    /**
     * Replaces the whole stored list with the JSON form of the given list; an empty list is stored
     * as an empty JSON array.
     */
    fun setSaveFavorite(listFavorited: ArrayList<String>) {
        val mPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor: SharedPreferences.Editor = mPrefs.edit()
        var gson = Gson()
        val json = gson.toJson(listFavorited)
        editor.putString(FAVORITE_KEY, json)
        editor.apply()
        editor.commit()
    }

    var savedHistory: ArrayList<String>?
        get() {
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            // Reads from the default preferences under this literal key, the same one the setter
            // below writes.
            val json = mPrefs.getString("aaaa", null)
            if (json != null) {
                val type = object : TypeToken<ArrayList<String?>?>() {}.type
                return gson.fromJson(json, type)
            }
            return null
        }
        set(keepList) {
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor: SharedPreferences.Editor = mPrefs.edit()
            var gson = Gson()
            val json = gson.toJson(keepList)
            editor.putString("aaaa", json)
            editor.apply()
            editor.commit()
        }

    /**
     * Reads a copy of the chosen basket, changes or adds the entry for fundCode, then replaces the
     * basket with the copy; any value with no digits, such as an empty string, throws
     * NumberFormatException when parsed.
     */
    fun addToBasketKeeper(
            fundCode: String,
            value: String = "0.00",
            actionMode: Char,
            typePurchase: Char,
            tabIndexAcctived: Char = AppContext.ARG_PRICE_TAB
    ) {
        // temp must be a separate list, because setKeeper clears the basket before addAll and
        // would empty temp if it were the same object.
        val temp: ArrayList<KeeperPurchaseModel> = ArrayList();
        temp.addAll(getKeeper(typePurchase));
        // Any mode other than add only overwrites an existing entry; when no entry matches
        // fundCode, the basket is written back unchanged.
        if (actionMode != AppContext.ARG_ACTION_ADD) {
            for (item in temp) {
                if (item.fundCode.equals(fundCode)) {/* if exists */
                    if (typePurchase == AppContext.ARG_TRADE_BUY) {
                        item.price = value.replace(",", "").toDouble()
                    } else {
                        // Both unit tabs store the value as units and zero the sell price; any
                        // other tab stores it as a price and zeroes the units.
                        if (tabIndexAcctived == AppContext.ARG_ALL_UNIT_TAB || tabIndexAcctived == AppContext.ARG_SOME_UNIT_TAB) {
                            item.sUnit = value.replace(",", "").toDouble()
                            item.sPrice = 0.00
                        } else {
                            item.sPrice = value.replace(",", "").toDouble()
                            item.sUnit = 0.00
                        }
                        item.tabStatus = tabIndexAcctived
                    }
                    break;
                }
            }
        } else {
            val findItem: KeeperPurchaseModel? =
                temp.filter { item -> item.fundCode.equals(fundCode) }.firstOrNull()
            if (findItem != null) {
                if (typePurchase == AppContext.ARG_TRADE_BUY) {
                    // In add mode a buy adds to the stored price: 1000.0 plus "2,500.00", which
                    // becomes 2500.0 once commas are removed, gives 3500.0, whereas a sell
                    // overwrites the value.
                    findItem.price = findItem.price + value.replace(",", "").toDouble()
                } else {
                    if (tabIndexAcctived == AppContext.ARG_ALL_UNIT_TAB || tabIndexAcctived == AppContext.ARG_SOME_UNIT_TAB) {
                        findItem.sUnit = value.replace(",", "").toDouble()
                        findItem.sPrice = 0.00
                    } else {
                        findItem.sPrice = value.replace(",", "").toDouble()
                        findItem.sUnit = 0.00
                    }
                    findItem.tabStatus = tabIndexAcctived
                }
            } else {
                if (typePurchase == AppContext.ARG_TRADE_BUY) {
                    // A new buy entry always uses the price tab, whatever tab was passed, and is
                    // stamped with the current time in milliseconds.
                    temp.add(KeeperPurchaseModel(fundCode, value.replace(",", "").toDouble(), 0.00, 0.00, AppContext.ARG_PRICE_TAB, Date().time))
                } else {
                    if (tabIndexAcctived == AppContext.ARG_ALL_UNIT_TAB || tabIndexAcctived == AppContext.ARG_SOME_UNIT_TAB) {
                        // The value goes into the third constructor argument for unit tabs and the
                        // fourth otherwise, matching the sUnit and sPrice split used for existing
                        // entries.
                        temp.add(KeeperPurchaseModel(fundCode, 0.00, value.replace(",", "").toDouble(), 0.00, tabIndexAcctived, Date().time))
                    } else {
                        temp.add(KeeperPurchaseModel(fundCode, 0.00, 0.00, value.replace(",", "").toDouble(), tabIndexAcctived, Date().time))
                    }
                }
            }
        }
        setKeeper(typePurchase, temp);
    }

    /**
     * Removes only the first entry whose fundCode matches, changing and returning the same list;
     * an empty list returns at once, and a null one throws at !!.
     */
    fun removeLocalItemInBasket(_keeper: ArrayList<KeeperPurchaseModel>?, fundCode: String): ArrayList<KeeperPurchaseModel> {
        for (index in 0..(_keeper!!.size - 1)) {
            if (_keeper.get(index).fundCode == fundCode) {
                _keeper.removeAt(index);
                break;
            } else {
                if (index == (_keeper.size - 1)) {/* run to the end list, not found */
                    break;
                }
            }
        }
        return _keeper;
    }

    /**
     * Returns PortfolioManager's live list, not a copy; every typePurchase other than buy maps to
     * the sell basket.
     */
    fun getKeeper(typePurchase: Char): ArrayList<KeeperPurchaseModel> {
        if (typePurchase == AppContext.ARG_TRADE_BUY) {
            return PortfolioManager.getInstance()!!.keeper_basket_buy
        } else {
            return PortfolioManager.getInstance()!!.keeper_basket_sell
        }
    }

    /* return the key related to action `sell` or `buy`*/
    fun getTradeParamName(typePurchase: Char): String {
        // Any typePurchase other than sell or buy falls through to the empty-string return.
        if (typePurchase == AppContext.ARG_TRADE_SELL) {
            return AppContext.ARG_FUND_PURCHASE_SELL;
        } else if (typePurchase == AppContext.ARG_TRADE_BUY) {
            return AppContext.ARG_FUND_PURCHASE_BUY
        }
        return ""
    }

    /**
     * Clears the basket and then refills it, so the list passed in must not be the basket itself.
     */
    fun setKeeper(typePurchase: Char, keeper: ArrayList<KeeperPurchaseModel>) {
        if (typePurchase == AppContext.ARG_TRADE_BUY) {
            PortfolioManager.getInstance()!!.keeper_basket_buy.clear();
            PortfolioManager.getInstance()!!.keeper_basket_buy.addAll(keeper)
        } else {
            PortfolioManager.getInstance()!!.keeper_basket_sell.clear();
            PortfolioManager.getInstance()!!.keeper_basket_sell.addAll(keeper)
        }
    }

    /**
     * Any failure to read the package info, such as the package not being found, returns "N/A" in
     * place of the version name.
     */
    fun getAppVersion(context: Context): String {
        try {
            val pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)

            return pInfo!!.versionName

        } catch (e: Exception) {
            e.printStackTrace()
            return "N/A"
        }

    }

    private fun saveStateConfig(context: Context) {
    }

    companion object {

        @JvmField
        var context: Context? = null

        fun getContext(): Context? = context

        /**
         * The context is overwritten on every call, even once the instance exists, which changes
         * what the preference getters and isAlreadySetup use.
         */
        fun getInstance(_context: Context): MMFManager {
            context = _context
            if (mInstance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                synchronized(MMFManager::class.java) {
                    if (mInstance == null) {
                        mInstance = MMFManager()
                    }
                }
            }
            return mInstance!!
        }

        private var mInstance: MMFManager? = null

    }

}
