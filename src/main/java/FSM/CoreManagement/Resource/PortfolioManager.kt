/*
 * Keeps app-wide session and screen state in one lazily built PortfolioManager, which screens
 * reach through instance or getInstance(). That state includes the sign-in result, the chosen
 * account profile, order baskets, filter lists and NAV chart bounds. Many helpers read
 * MMFManager.context with !!, so that context must be set before they run. Fund, AMC, NAV, return
 * and FBP lists are written to Realm through a default instance that each method opens and closes.
 * Charts are drawn by setupChart, which stores the NAV bounds, then computeMaxMinRange and
 * setDataLine, which sets timestamp_base for the shared axis formatter and marker. Device ID,
 * language and version code persist in the ARG_FUND_SUPERMART preferences.
 */
package FSM.CoreManagement.Resource

import FSM.CoreManagement.Resource.AppContext.Companion.ARG_CUR_LANGUAGE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_DEVIDE_ID
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_AIMED_SIMPORT_IMPORT
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_SUPERMART
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_SIMPORT
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_VERSION_CODE
import FSM.Data.Model.ATSInfoModel
import FSM.Data.Model.ATSPaymentOption
import FSM.Data.Model.AccountPmoney
import FSM.Data.Model.AccountProfile
import FSM.Data.Model.AppSettingsModel
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.BasketEstModel
import FSM.Data.Model.FilterCheckModel
import FSM.Data.Model.FundBasketModel
import FSM.Data.Model.FundCategoryModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.KeeperPurchaseModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.NavModel
import FSM.Data.Model.OTPparamModel
import FSM.Data.Model.OrderBasket
import FSM.Data.Model.PmoneyBalanceModel
import FSM.Data.Model.PortfolioItemClick
import FSM.Data.Model.PortfolioItemHoldingInfo
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.ReturnModel
import FSM.Data.Model.SigninResultModel
import FSM.Data.Model.UserInfo
import FSM.FBP.Models.FBPFundModel
import FSM.PortRecommand.Models.FundPlanInvestmentModel
import FSM.PortRecommand.Models.FundPlanRecommendInvestModel
import FSM.Repositories.APIservice.PortfolioRepository
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Activities.FundInfoActivity
import FSM.UI.Activities.PortInfoActivity
import FSM.UI.Adapters.CustomSubTabAdapter
import FSM.UI.Fragments.SimpleFundInfoFragment
import FSM.UI.Interface.IRepository
import FSM.UI.Interface.IReturnHistoryDividend
import FSM.UI.Interface.IReturnNAV
import FSM.UI.Interface.IReturnTaxSavingHistory
import FSM.UI.Interface.ISubTabFund
import FSM.UI.Interface.PortfolioDataSource
import FSM.UI.Utility.ChartMarker
import FSM.UI.Utility.DividerItemDecorator
import FSM.UI.Utility.Format
import FSM.UI.Utility.Utils
import FSM.UI.Utility.ViewHelper
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.FilterItemModel
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pst.fundsupermart.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.yariksoffice.lingver.Lingver
import io.realm.Realm
import java.io.IOException
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.apache.http.util.EncodingUtils

// Caps the integer part of a number at 999
internal fun checkNumberStr(numberStr : String) : String {
    // A blank string comes back unchanged; anything else goes through toInt. So "1500" becomes
    // "999" and "42" stays "42", while "12a", a value beyond Int, or text with surrounding spaces
    // throws NumberFormatException.
    return if(numberStr.trim() != "" && numberStr.toInt() > 999){
        999.toString()
    } else {
        numberStr
    }
}

/**
 * True when this version is newer than "1.0.28": the first part that differs decides. "1.0.30"
 * gives true, "1.0.28" and "0.9.0" false.
 */
fun String.compareWithCurrentVersion() : Boolean {
    val this_version_ist = this.split(".")
    val current_version = "1.0.28".split(".")
    current_version.indices.forEach {
        if (this_version_ist[it].toInt() > current_version[it].toInt()) {
            return true
        } else if (this_version_ist[it].toInt() < current_version[it].toInt() || it == current_version.lastIndex) {
            return false
        }
    }

    return false
}

/**
 * The private constructor blocks instances, so the one instance is reached through
 * getInstance() or instance on the companion object.
 */
class PortfolioManager private constructor() {
    /**
     * lateinit: reading pd, str_ats or proposalBasket before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pd: DatePickerDialog

    @JvmField var appSettings: AppSettingsModel? = null
    var isCloseKYC = false

    /**
     * The single loading dialog shared by showLoadingDialog and dismissLoadingDialog; it keeps a
     * reference to the context it was built with.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Lowest and highest NAV of the last series given to setupChart. computeMaxMinRange reads
     * them, and both stay 0.0 until a chart has been set up.
     */
    private var nav_min_var = 0.0
    private var nav_max_var = 0.0
    private var launchData: String? = null
    var disableTimeout = false
    var touch3DDefault = ""
    /**
     * Searched by getATSPaymentOption; while it is null, no ATS payment option can be found.
     */
    @JvmField var user_ats_info: ArrayList<ATSInfoModel>? = null

    var remoteSettings: AppSettingsModel? = null
    @JvmField var notNeedSetValue = false
    var isFingerPrintSetup = false

    var userid: String? = ""
    var password: String? = ""
    var fpUserId: String? = ""
    var fpPassword: String? = ""
    var authTicket = ""
    var userType = ""
    @JvmField var username: String? = ""
    var otpParam: OTPparamModel? = OTPparamModel()
    /**
     * getAccountOnly empties it and refills it with PMoney accounts only. getAccountForDisplay
     * indexes it, so an index at or past its size throws there.
     */
    var pmoney_acct = arrayListOf<AccountPmoney>()
    var allPortinAcct = arrayListOf<MutablePortfolioItem>()
    /**
     * setNavList and setReturnList call it with !!, so setting it to null makes them throw.
     */
    var irespository: IRepository? = DaoRepository()

    /**
     * clearBasket and clearSellBasket replace these with new baskets instead of emptying them, so
     * a caller still holding the old object keeps its items.
     */
    var basket = OrderBasket(AppContext.transactionActionBuy)
    var sellBasket = OrderBasket(AppContext.transactionActionSell)
    lateinit var proposalBasket: OrderBasket
        private set

    /**
     * The keys are weak, so an entry can vanish once its key has no other strong reference.
     * setAccountProfile calls cleanup on every data source still held when the account changes.
     */
    val dsMap = WeakHashMap<String, PortfolioDataSource>()

    /**
     * Keyed by fund code; checkEstimateDate needs an entry for every fund in the basket it is
     * given.
     */
    var preorderSubmitList = HashMap<String, PreSubmitOrderInfo>()

    /**
     * clearKeeper(type) empties one of these by trade char, and clearKeeper() empties both; the
     * setters replace the lists outright.
     */
    @JvmField var keeper_basket_buy = ArrayList<KeeperPurchaseModel>()
    @JvmField var keeper_basket_sell = ArrayList<KeeperPurchaseModel>()

    @JvmField var user_tel = ""

    lateinit var str_ats: ArrayList<String>

    var statusType = AppContext.ARG_ORDER_STATUS_TYPE
    @JvmField var afterTabIndexChange = AppContext.ARG_PRICE_TAB

    // variable for filter
    var sortByChecked = 0
    var sortList = ArrayList<FilterCheckModel>()
    var levelRiskList = ArrayList<FilterCheckModel>()
    var amcList = ArrayList<FilterCheckModel>()
    var cateList = ArrayList<FundCategoryModel>()
    var transactionDataList = ArrayList<FilterItemModel>()
    var channelDataList = ArrayList<FilterItemModel>()

    var profile: List<AccountProfile>? = null
    /**
     * Set by setAccountProfile. hasValidSession treats any non-null value as a session.
     * riskScoreRate, aecceptRiskForex and textRisk read it with !!, so they throw when it is null.
     */
    @JvmField var currentProfile: AccountProfile? = null
    @JvmField var enableSwitchAccount = true

    var historyList: ArrayList<String>? = null
    var isEnableFilterDate = false
    var old_acctNo = ""
    @JvmField var curr_pmoney: PmoneyBalanceModel? = null
    @JvmField var signinDataModel: SigninResultModel? = null
    var updateComplianceUrl: String? = null
        private set
    var changePasswordUrl: String? = null
        private set
    var changeLoginQuestionUrl: String? = null
        private set

    var fundPlanInvestment: List<FundPlanInvestmentModel>? = null
    var fundPlanRecommendInvest: List<FundPlanRecommendInvestModel>? = null

    /**
     * Kept so forceLogoutDialog can see whether its dialog is still showing and not stack a second
     * one.
     */
    var alertBuilder: AlertDialog.Builder? = null
    var alertDialog: AlertDialog? = null
    /**
     * Millisecond time of the first NAV point, set by setDataLine; the x-axis formatter and the
     * chart marker add it back to each x offset.
     */
    var timestamp_base: Long = 0

    /**
     * The two-digit year cannot tell centuries apart. SimpleDateFormat is not thread-safe, and
     * formatter shares this instance, so use it from one thread at a time.
     */
    val dateFormatter: SimpleDateFormat = SimpleDateFormat("dd/MM/yy")

    /**
     * One formatter is shared by every chart that setupChart configures, so all of them label with
     * the timestamp_base that was set last.
     */
    val formatter: ValueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {

            // The chart x value is a millisecond offset from timestamp_base. Only day precision
            // reaches the label.
            return this@PortfolioManager.dateFormatter.format(Date((value + timestamp_base).toLong()))

        }
    }

    private var isNavInitial = true

    /**
     * Handler() binds to the looper of the thread that builds the manager. So the first
     * getInstance() call has to come from a thread with a looper, or construction throws.
     */
    var handle = Handler()

    // Function forms of the properties above, for the callers that use them
    fun getAppSettings() = appSettings
    fun getUser_ats_info() = user_ats_info
    fun getNotNeedSetValue() = notNeedSetValue
    fun setNotNeedSetValue(value: Boolean) { notNeedSetValue = value }
    fun getUsername() = username
    fun setKeeper_basket_buy(value: ArrayList<KeeperPurchaseModel>) { keeper_basket_buy = value }
    fun setKeeper_basket_sell(value: ArrayList<KeeperPurchaseModel>) { keeper_basket_sell = value }
    fun getUser_tel() = user_tel
    fun setAfterTabIndexChange(value: Char) { afterTabIndexChange = value }
    fun getCurrentProfile() = currentProfile
    fun setEnableSwitchAccount(value: Boolean) { enableSwitchAccount = value }
    fun setCurr_pmoney(value: PmoneyBalanceModel?) { curr_pmoney = value }
    fun getSigninDataModel() = signinDataModel
    fun setSigninDataModel(value: SigninResultModel?) { signinDataModel = value }
    fun isNavInitial() = isNavInitial
    fun setNavInitial(value: Boolean) { isNavInitial = value }

    /**
     * Reads the sign-in result with !!, so it throws NullPointerException when none is stored.
     */
    @get:JvmName("siginInfo")
    val siginInfo: SigninResultModel
        get() = signinDataModel!!

    fun getSiginInfo() = siginInfo

    val currentUserName: String?
        get() = username

    fun getProfiles(): List<AccountProfile>? {
        return profile
    }

    fun getPmoneyAcct(): ArrayList<AccountPmoney> {
        return this.pmoney_acct
    }

    @get:JvmName("pmoneyAcct")
    val pmoneyAcct get() = pmoney_acct

    @get:JvmName("accountProfile")
    val accountProfile: AccountProfile?
        get() = currentProfile

    fun getAccountProfile() = currentProfile

    fun getOrderBasket(): OrderBasket {
        return this.basket
    }

    fun clearBasket() {
        basket = OrderBasket(AppContext.transactionActionBuy)
    }

    fun getSellOrderBasket(): OrderBasket {
        return this.sellBasket
    }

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

    @Throws(IOException::class)
    fun fetchUpdateFunds() {
        // Requests the funds changed since the last stored fetch date; setFundReturn is where that
        // date is moved on.
        val lastFundUpdateDate = MMFManager.getInstance(MMFManager.context!!).getLastFetchFund()
        PortfolioRepository.getInstance()!!.getFund(Utils.dateString(lastFundUpdateDate))
    }

    fun hideKeyboard(context: Context, view: IBinder?) {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not coming straight from the user, so the system may
        // decline it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // The formatted date is not passed on; all AMCs are fetched
    @Throws(IOException::class)
    fun fetchUpdateAMCs(sinceDate: Date?) {
        Utils.dateString(sinceDate)
        PortfolioRepository.getInstance()!!.getAMCS()
    }

    fun setAccountProfile(profile: AccountProfile, context: Context) {
        // The new profile is stored before the broadcast. sendBroadcast queues delivery on the
        // main thread, so when this runs there, receivers see the new profile and the data sources
        // already cleaned up.
        currentProfile = profile
        val intent = Intent(AppContext.INTENT_DID_SWITCH_ACCOUNT)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        for (dataSource in dsMap.values) {
            dataSource.cleanup()
        }
    }

    fun defaultLangTransactionType(context:Context, transType:String?) : String{
        // Matches are exact and case-sensitive. Null, DEDUCT and any other text give the fixed
        // "loading.." string.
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

    fun hasValidSession(): Boolean {
        // A session here means only that an account profile has been chosen; the sign-in ticket is
        // not looked at.
        return currentProfile != null
    }

    fun listNavPeroid(fundCode: String, peroid: String, ires: IReturnNAV) {
        PortfolioRepository.getInstance()!!.listNavPeriod(fundCode,peroid,ires)
    }

    fun listFundDividend(fundCode: String, ires: IReturnHistoryDividend) {
        PortfolioRepository.getInstance()!!.getFundDividend(fundCode,ires)
    }

    fun getHoldingInfo(acctNo: String?, fundCode: String): ArrayList<PortfolioItemHoldingInfo> {
        // A null list from the repository throws at the !! below. The copy is reversed, so the
        // repository's last item comes first, while the repository's own list keeps its order.
        val tmpArray = PortfolioRepository.getInstance()!!.getHoldingInfo(acctNo, fundCode)
        val sortHoldingInfo = ArrayList<PortfolioItemHoldingInfo>()
        sortHoldingInfo.addAll(tmpArray!!)
        sortHoldingInfo.reverse()
        return sortHoldingInfo
    }

    fun getLtfRmfTransactions(acctNo: String?, ires: IReturnTaxSavingHistory) {
        PortfolioRepository.getInstance()!!.getLtfRmfTransactions(acctNo,ires)
    }

    fun setFundReturn(funds: ArrayList<FundModel>) {
        // Realm instances belong to the calling thread, so this method opens its own and closes
        // it. An empty list skips the write, but updateLastFetchFund is still called.
        val realm = Realm.getDefaultInstance()
        val mmf = MMFManager.getInstance(MMFManager.context!!)
        if (funds.size != 0) {
            mmf.getRepository()?.addOrUpdateFunds(realm, funds)
        }

        mmf.updateLastFetchFund(MMFManager.context!!)

        realm.close()
    }

    fun setNavList(navList: ArrayList<NavModel>) {
        val realm = Realm.getDefaultInstance()
        irespository!!.initialNAV(realm, navList)
        realm.close()
    }

    fun setReturnList(returnList: ArrayList<ReturnModel>) {
        val realm = Realm.getDefaultInstance()
        irespository!!.initialReturn(realm, returnList)
        realm.close()
    }

    /**
     * Unlike setFundReturn, this records no last-fetch date, and an empty list writes nothing.
     */
    fun setAmcReturn(amcs: ArrayList<AssetCompanyModel>) {
        val realm = Realm.getDefaultInstance()

        val mmf = MMFManager.getInstance(MMFManager.context!!)
        if (amcs.size != 0) {
            mmf.getRepository()?.addOrUpdateAMCs(realm, amcs)
        }

        realm.close()
    }

    /**
     * An empty list writes nothing; otherwise the repository updates the FBP flags inside this
     * Realm instance.
     */
    fun updateFbpFlags(fbpFund: ArrayList<FBPFundModel>) {
        val realm = Realm.getDefaultInstance()
        val mmf = MMFManager.getInstance(MMFManager.context!!)
        if (fbpFund.size != 0) {
            mmf.getRepository()?.updateFbpFlags(realm, fbpFund)
        }

        realm.close()
    }

    fun getAccountForDisplay(index: Int): String {
        val sb = StringBuilder()
        // acc_type holds the account number and acc_no the account type. The result is the number,
        // a space, then the type's fixed name. Number "123" with type 6 gives "123 PMONEY", and an
        // unknown type gives "123 " with a trailing space.
        val acc_type = getInstance()!!.pmoney_acct[index].accountNo
        val acc_no = getInstance()!!.pmoney_acct[index].accountType

        sb.append(acc_type).append(" ")

        sb.append(
            when (acc_no) {
                DERIVATIVE_CODE -> {
                    DERIVATIVE_STRING
                }
                CASH_CODE -> {
                    CASH_STRING
                }
                GLOBAL_DERIVATIVE_CODE -> {
                    GLOBAL_DERIVATIVE_STRING
                }
                CREDIT_BALANCE_CODE -> {
                    CREDIT_BALANCE_STRING
                }
                PREPAID_CODE -> {
                    PREPAID_STRING
                }
                GLOBAL_EQUITY_CODE -> {
                    GLOBAL_EQUITY_STRING
                }
                PMONEY_CODE -> {
                    PMONEY_STRING
                }
                else -> {
                    ""
                }
            }
        )
        return sb.toString()
    }

    /**
     * Before Android 6.0 the check is skipped and 0, the value of PERMISSION_GRANTED, is used, so
     * the method returns true.
     */
    fun verifyStoragePermissions(activity: FragmentActivity): Boolean {

        // Check if we have write permission
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ActivityCompat.checkSelfPermission(
                MMFManager.context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) else 0

        return if (permission != PackageManager.PERMISSION_GRANTED) { // We don't have permission so prompt the user
            // false means only that the request dialog was started; the answer reaches the
            // activity's onRequestPermissionsResult under REQUEST_EXTERNAL_STORAGE.
            ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE,
                REQUEST_EXTERNAL_STORAGE
            )
            false
        } else {
            true
        }

    }

    fun setDefaultLang(application: Application) {
        // Reads the stored language (th when none is saved), starts Lingver with it and saves it
        // again; any exception is swallowed silently.
        try {
            Lingver.init(application, getInstance()!!.getCurrentLanguage(application))
            getInstance()!!.setCurrentLanguage(
                application,
                getInstance()!!.getCurrentLanguage(application)
            )
        } catch (e: Exception) {

        }
    }

    fun getAccountOnly(listCust: UserInfo?) {
        try {
            // The list is cleared first, so a failure part way through leaves only the accounts
            // added before it. Any exception, such as a null listCust or custInfo, is printed and
            // swallowed.
            this.pmoney_acct.clear()
            getInstance()!!.user_tel = listCust!!.userInfo.mobile
            val custInfoList = listCust.userInfo.custInfo!!
            for (i in custInfoList.indices) {
                val custInfo = custInfoList[i]
                for (j in custInfo.accountInfoList.indices) {
                    val acctInfo =
                        custInfo.accountInfoList[j]
                    val acc_type = acctInfo.acctType
                    // Only PMoney accounts are kept. The type text must equal "6", which is
                    // PMONEY_CODE as text, and it is then parsed back to 6 for AccountPmoney.
                    if (acc_type == PMONEY_CODE.toString()) {
                        val intent = Intent(PMONEY_AVAILABLE_MENU)
                        this@PortfolioManager.pmoney_acct.add(
                            AccountPmoney(
                                custInfo.custCode,
                                Integer.parseInt(acc_type)
                            )
                        )
                    }

                }
            }

            // Tell listeners that a PMoney account is available
            if (this@PortfolioManager.pmoney_acct.size > 0) {
                val intent = Intent(PMONEY_AVAILABLE_MENU)
                LocalBroadcastManager.getInstance(MMFManager.context!!).sendBroadcast(intent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getBase64Auth(username: String, password: String): String {
        // URL_SAFE Base64 uses - and _ where standard Base64 uses + and /, and NO_WRAP keeps the
        // result on one line; "user:pass" gives "Basic dXNlcjpwYXNz".
        val credentials = "$username:$password"
        val auth = "Basic " + Base64.encodeToString(
            credentials.toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_WRAP
        )
        return auth
    }

    fun getBase64Encryption(
        login: String?,
        password: String?,
        ticket: String?,
        tel: String?
    ): String {
        try {
            // Builds brace-wrapped text from stype, sdata and ssource lines, then Base64-encodes
            // it URL-safe without line breaks. A null argument shows up as the word null inside
            // sdata.
            val stringbuilder = StringBuilder()
            stringbuilder.append("  \"stype\": \"U\",").append("\n");
            stringbuilder.append("  \"sdata\": \"[{ username: '${login}', ticket: '$ticket', thirdkeys: 'POEMS' , tel:'${tel}' }]\",")
                .append("\n");
            stringbuilder.append("  \"ssource\": \"FSM\"").append("\n")
            val input = "{" + stringbuilder.toString() + "}"
            var encoded = Base64.encodeToString(input.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
            return encoded
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun convertDateToThaiStyle(
        transDate: String,
        format: String,
        isThaiYear: Boolean = true
    ): String {
        // transDate must start with yyyy-MM-dd. The text before the first space is split on '-',
        // so fewer than three parts throws IndexOutOfBoundsException, and a non-numeric year or
        // month throws NumberFormatException.
        val arrT = transDate.split(" ")[0].split("-")
        val day = arrT[2]
        val month = arrT[1]
        val year = arrT[0]
        // The year gains 543 only when isThaiYear is true, so "2020-03-15 10:00" gives day "15",
        // the third month of th_Months and year 2563.
        val realYear = Integer.parseInt(year) + if (isThaiYear) 543 else 0
        // th_Months starts at January, so "03" reads entry 2. The day stays a string, so its
        // leading zero is kept.
        return String.format(format, day, th_Months[Integer.parseInt(month) - 1], realYear)
    }

    fun setAndCheckValue(
        tv: TextView, numValue: String,
        isPercentage: Boolean, numDecimal: Int = Format.DECIMAL_2, format: String = "%s",
        plusSign: Boolean = true
    ) {

        // Empty or "-" shows "-" and leaves the text color as it was.
        if (numValue.isNullOrEmpty() || numValue == "-") {
            tv.text = "-"
        } else {
            // Commas are stripped only for the sign test; toNumberFormat gets the original text.
            val valueDou = numValue.replace(",", "").toDouble()
            val formatValue =
                FSM.UI.Utility.Format.toNumberFormat(numValue, numDecimal)

            // The sign picks the color. A positive value gets price_up and a "+" when plusSign is
            // set, a negative value keeps its own minus with price_down, and zero gets
            // price_origin with no sign. For "1,234.5" with isPercentage set, the text is "+",
            // then the formatted value, then "%".
            val strVal = when {
                valueDou > 0.0 ->
                    (if (plusSign) "+" else "") + formatValue.also {
                        tv.setTextColor(MMFManager.context!!.getColor(R.color.price_up))
                    }

                valueDou < 0.0 ->
                    (formatValue).also {
                        tv.setTextColor(MMFManager.context!!.getColor(R.color.price_down))
                    }

                else ->
                    formatValue.also {
                        tv.setTextColor(MMFManager.context!!.getColor(R.color.price_origin))
                    }
            }

            // format needs exactly one %s. The percent sign is attached to the argument, not to
            // the format, so String.format never reads it as a conversion.
            tv.text = String.format(format, if (isPercentage) "$strVal%" else strVal)
        }
    }

    fun initialRecyclerView(
        rv: RecyclerView, rAdap: RecyclerView.Adapter<*>,
        layoutManagerType: String? = LAYOUTMANAGER_LINEAR,
        colOfGrid: Int = 0, hasItemDecorator: Boolean = false,
        isNestedScroll: Boolean = false, hasFixedSize: Boolean = false
    ) {
        val context = rv.context
        val controller: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall)
        // An unrecognised type leaves the layout manager null; null means the default, linear.
        var layoutManager: RecyclerView.LayoutManager? = null
        when (layoutManagerType) {
            LAYOUTMANAGER_LINEAR, null -> {
                layoutManager = LinearLayoutManager(context)
            }
            LAYOUTMANAGER_LINEAR_HORIZON -> {
                layoutManager = LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false)
            }
            LAYOUTMANAGER_GRID -> {
                // colOfGrid defaults to 0, but GridLayoutManager needs a span count of at least 1,
                // so grid callers must pass one.
                layoutManager = GridLayoutManager(context, colOfGrid)
            }
        }
        rv.layoutManager = layoutManager
        rv.setHasFixedSize(hasFixedSize)
        // A list inside a scrolling page leaves the scrolling to the page.
        if (isNestedScroll) rv.isNestedScrollingEnabled = false
        rv.adapter = rAdap
        rv.layoutAnimation = controller
        // Notifying right after setting the adapter, then scheduling the layout animation, lets
        // the fall animation run on the first layout of the items.
        rv.adapter?.notifyDataSetChanged()
        rv.scheduleLayoutAnimation()
        // Each call with hasItemDecorator adds another divider, so calling this twice on the same
        // list draws two.
        if (hasItemDecorator) {
            val dividerDrawable = MMFManager.context!!.getDrawable(R.drawable.horizontal_line_divider)
            rv.addItemDecoration(DividerItemDecorator(dividerDrawable!!))
        }

    }

    fun toFundInfo(context: Activity, fundCode: String) {
        val intent = Intent(context, FundInfoActivity::class.java)
        intent.putExtra(AppContext.ARG_FUND_SELECTED, fundCode)
        // The result returns to this activity's onActivityResult under
        // ARG_FUND_ACTIVITY_REQUEST_CODE.
        context.startActivityForResult(intent, AppContext.ARG_FUND_ACTIVITY_REQUEST_CODE)
    }

    fun initialParam(intent: Intent, portItemClickParam: PortfolioItemClick) {
        // Fills an intent that the caller starts later. The click mode and aimed type are fixed
        // values; the rest comes from portItemClickParam.
        intent.putExtra(AppContext.ARG_FUND_SELECTED, portItemClickParam.fundCode)
        intent.putExtra(AppContext.ARG_ACTION_CLICK_MODE, AppContext.ARG_ACTION_ADD)
        intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, portItemClickParam.fundPurchaseType)
        intent.putExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_PURCHASE)

        intent.putExtra(AppContext.ARG_SELL_INDEX_TAB, portItemClickParam.default_tab_sell)
    }

    fun getFundFactsheetURLString(code: String?, lang: String?): String? {
        // code must not be null; it is URL-encoded to fill the first %s of FACTS_SHEET_URL, and
        // lang fills the second as given.
        return Companion.getServerURLString(FACTS_SHEET_URL, Utils.urlEncode(code!!), lang)
    }

    fun getProspectusURLString(code: String?, langue: String, type: String): String? {
        // code (URL-encoded), langue and type fill the three %s of PROSPECTUS_URL in that order.
        return Companion.getServerURLString(PROSPECTUS_URL, Utils.urlEncode(code!!), langue, type)
    }

    fun getFundBenchmarkURLString(): String? {
        return Companion.getServerURLString(FUND_BENCHMARK_URL)
    }

    /**
     * Branches are checked top to bottom and the first equal field wins, so a code held by two
     * fields would map to the earlier one.
     */
    fun getImageFromResource(bankCode: String?): Int {

        when (bankCode) {

            PST -> return R.drawable.logo_phillip_circle
            BAY -> return R.drawable.bank_bay
            BBL -> return R.drawable.bank_bbl
            CIMBT -> return R.drawable.bank_cimb
            GSB -> return R.drawable.bank_gsb
            KBANK -> return R.drawable.bank_kbank
            KKP -> return R.drawable.bank_kk
            KTB -> return R.drawable.bank_ktb
            LH -> return R.drawable.bank_lh
            SCB -> return R.drawable.bank_scb
            SCBT -> return R.drawable.bank_scbt
            TBANK -> return R.drawable.bank_tbank
            TISCO -> return R.drawable.bank_tisco
            TTB -> return R.drawable.bank_ttb
            UOBT -> return R.drawable.bank_uob
            OTHER -> return R.drawable.pay_with_other
        }

        // Null and unknown codes fall through to the default bank image.
        return R.drawable.bank_default
    }

    fun sendBroadCastFundPurchase(
        action: String,
        tradeType: Char = 'B',
        objPresubmit: PreSubmitOrderInfo? = null
    ) {
        // tradeType defaults to 'B' and objPresubmit to null; both go into extras under the
        // ARG_FUND_PURCHASE_TYPE and ARG_PRESUBMIT_OBJ keys.
        val intent = Intent(action)
        intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, tradeType)
        intent.putExtra(AppContext.ARG_PRESUBMIT_OBJ, objPresubmit)
        LocalBroadcastManager.getInstance(MMFManager.context!!).sendBroadcast(intent)
    }

    fun <T> convertMapToHash(mapObj: Map<String, List<T>>): HashMap<String, ArrayList<T>> {
        // Each list is copied into a new ArrayList, so changing the result does not change the
        // input.
        val out: HashMap<String, ArrayList<T>> = HashMap()
        for (item in mapObj) {
            out[item.key] = ArrayList(item.value)
        }
        return out
    }

    /**
     * The buckets are: 1..15 gives 4, 16..22 gives 5, 23..30 gives 7, and anything else, including
     * 0, negatives and values above 30, gives 8. A riskScore of 20 gives 5. With no chosen profile
     * this throws NullPointerException.
     */
    val riskScoreRate: Int
        get() {

            val riskScore = getAccountProfile()?.riskScore!!

            if (riskScore in 1..15)
                return 4

            if (riskScore in 16..22)
                return 5

            return if (riskScore in 23..30) 7 else 8
        }

    /**
     * riskScoreRate only yields 4, 5, 7 or 8, so only those four strings come from here.
     */
    val riskScoreString: String
        get() = when (riskScoreRate) {
            RISK_LV_1 -> MMFManager.context!!.getString(R.string.risk_level_1)
            RISK_LV_2 -> MMFManager.context!!.getString(R.string.risk_level_2)
            RISK_LV_3 -> MMFManager.context!!.getString(R.string.risk_level_3)
            RISK_LV_4 -> MMFManager.context!!.getString(R.string.risk_level_4)
            RISK_LV_5 -> MMFManager.context!!.getString(R.string.risk_level_5)
            RISK_LV_6 -> MMFManager.context!!.getString(R.string.risk_level_6)
            RISK_LV_7 -> MMFManager.context!!.getString(R.string.risk_level_7)
            RISK_LV_8 -> MMFManager.context!!.getString(R.string.risk_level_8)
            else -> MMFManager.context!!.getString(R.string.no_data)
        }

    /**
     * Both getters read the chosen profile with !! and throw when none is set.
     */
    val aecceptRiskForex: Boolean
        get() = getAccountProfile()!!.acceptRiskForex

    val aecceptRiskForexString: String
        get() = if (getAccountProfile()?.acceptRiskForex!!)
            MMFManager.context!!.getString(R.string.accept)
        else MMFManager.context!!.getString(R.string.decline)

    fun clearPortVar() {
        allPortinAcct.clear()
    }

    fun getATSPaymentOption(ptype: String?, bankCode: String?): ATSPaymentOption? {

        // equals with ignoreCase false is case-sensitive, and a null ptype never matches, so the
        // method then gives null.
        if (ptype.equals(AppContext.ATS, false)) {
            //assume bankCode has ATS String
            val firstSplitter = " "
            // The second space-separated word of bankCode is taken as the card number, so fewer
            // than two words throws IndexOutOfBoundsException. The first ATS entry whose
            // displayBankAccountNo occurs inside that word wins, so the card word "x1234" matches
            // the display "1234".
            val splitCardInfo = bankCode?.split(firstSplitter)
            val cardSerialNo = splitCardInfo!![1]

            if (user_ats_info != null) {
                // Get by card id
                user_ats_info?.forEach { ats_info ->

                    if (cardSerialNo.contains(ats_info.displayBankAccountNo!!)) {

                        // Found Card
                        return ATSPaymentOption(
                            ats_info.bankCode!!,
                            ats_info.bankBranchCode!!,
                            ats_info.bankAccountNo!!,
                            ats_info.bankShortName!!,
                            ats_info.displayBankAccountNo!!

                        )

                    }
                }
            }
        }
        return null
    }

    fun clearPreSubmitOrderList() {
        preorderSubmitList.clear()
    }

    /**
     * Each basket fund's estInvDate becomes the later of its preorderSubmitList date and
     * orderdate. A fund with no entry throws NullPointerException.
     */
    @Throws(ParseException::class)
    fun checkEstimateDate(basketItemList: ArrayList<FundBasketModel>, orderdate: String) {

        // Check each fund in list
        basketItemList.forEach { fundAsset ->

            val preSubmitObj = getInstance()?.preorderSubmitList!![fundAsset.fundObj.code]

            // Estimate Invest Date should be Latest
            fundAsset.estInvDate =
                compareDate(preSubmitObj!!.estimatedDate, orderdate)!!
        }
    }

    /**
     * Each map entry becomes one BasketEstModel holding its key and a copied list, in the map's
     * iteration order.
     */
    fun convertToDataList(hashEstDate: Map<String, List<FundBasketModel>>): ArrayList<BasketEstModel> {
        val out: ArrayList<BasketEstModel> = ArrayList()

        for (item in hashEstDate) {

            val arrList = ArrayList<FundBasketModel>()
            arrList.addAll(item.value)

            out.add(
                BasketEstModel(
                    item.key,
                    arrList
                )
            )
        }
        return out
    }

    @Throws(ParseException::class)
    private fun compareDate(preOrderDate: Date?, orderDate: String): Date? {

        // orderDate must match dateSlashFormat, or parse throws ParseException. A fresh formatter
        // per call keeps this apart from the shared dateFormatter.
        val orderDate = SimpleDateFormat(Format.dateSlashFormat).parse(orderDate)

        // after is strict, so equal dates keep preOrderDate.
        return if (orderDate.after(preOrderDate)) orderDate else preOrderDate
    }

    fun clearKeeper(type: Char) {

        // Any char other than buy or sell leaves both lists untouched.
        if (type == AppContext.ARG_TRADE_BUY) {
            keeper_basket_buy.clear()
        } else if (type == AppContext.ARG_TRADE_SELL) {
            keeper_basket_sell.clear()
        }

    }

    fun getTransactionId(tranactionCh: Char): Int {

        if (tranactionCh == AppContext.ARG_TRADE_BUY) {
            return AppContext.transactionActionBuy
        } else if (tranactionCh == AppContext.ARG_TRADE_SELL) {
            return AppContext.transactionActionSell
        } else if (tranactionCh == AppContext.ARG_TRADE_SWITCH_IN) {
            return AppContext.transactionActionSwitchIn
        } else if (tranactionCh == AppContext.ARG_TRADE_SWITCH_OUT) {
            return AppContext.transactionActionSwitchOut
        }

        // Unknown chars give 0.
        return 0
    }

    fun clearKeeper() {
        keeper_basket_buy.clear()
        keeper_basket_sell.clear()
    }

    fun setupOrderType(tv: TextView, txType: Int) {

        // An unknown txType leaves the drawable null, so the background is removed, and the text
        // is set to the empty string.
        var tvBg: Drawable? = null
        val tvStr: String

        // Buy
        if (txType == AppContext.transactionActionBuy) {
            tvBg = MMFManager.context!!.getDrawable(R.drawable.bg_buy_status)
            tvStr = MMFManager.context!!.resources.getString(R.string.buy)
        } else if (txType == AppContext.transactionActionSell) {

            tvBg = MMFManager.context!!.getDrawable(R.drawable.bg_sell_status)
            tvStr = MMFManager.context!!.resources.getString(R.string.sell)
        } else if (txType == AppContext.transactionActionSwitchIn) {

            tvBg = MMFManager.context!!.getDrawable(R.drawable.bg_switch_in_status)
            tvStr = MMFManager.context!!.resources.getString(R.string.switch_in)
        } else if (txType == AppContext.transactionActionSwitchOut) {

            tvBg = MMFManager.context!!.getDrawable(R.drawable.bg_switch_out_status)
            tvStr = MMFManager.context!!.resources.getString(R.string.switch_out)
        } else {

            tvStr = ""
        }

        tv.setBackgroundDrawable(tvBg)
        tv.text = tvStr

    }

    fun checkSymFundCode(_fundCode: String): String {
        // Replaces every '/', so "ABC/1" becomes "ABC_1".
        return _fundCode.replace("/", "_")
    }

    fun setupChart(
        context: Context,
        lineChartView: LineChart,
        navPeroid: ArrayList<NavModel>,
        chartValueSelectedListener: OnChartValueSelectedListener
    ) {

        // An empty navPeroid throws at the !! below before any chart setting is applied, so
        // callers must pass at least one point. The bounds must be stored before
        // computeMaxMinRange runs further down.
        val max_var = navPeroid.maxByOrNull { point -> point.nav }
        val min_var = navPeroid.minByOrNull { point -> point.nav }
        nav_max_var = max_var!!.nav
        nav_min_var = min_var!!.nav

        // background color
        lineChartView.setBackgroundColor(Color.WHITE)
        lineChartView.description.isEnabled = false
        lineChartView.setTouchEnabled(true)
        lineChartView.setDrawGridBackground(false)
        lineChartView.isDragEnabled = false
        lineChartView.setScaleEnabled(false)
        lineChartView.setPinchZoom(false)

        val xAxis: XAxis = lineChartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 3f
        xAxis.setDrawGridLines(false)
        xAxis.enableGridDashedLine(6f, 6f, 0f)
        xAxis.valueFormatter = formatter

        val leftAxis: YAxis = lineChartView.axisLeft
        lineChartView.axisRight.isEnabled = false

        leftAxis.enableGridDashedLine(7f, 7f, 0f)

        leftAxis.setTextSize(3f)
        // The axis limits are set once from the stored bounds; setDataLine alone does not move
        // them.
        val rangeY = computeMaxMinRange()
        leftAxis.axisMaximum = rangeY.max_range.toFloat()
        leftAxis.axisMinimum = rangeY.min_range.toFloat()
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)

        // add data
        this.setDataLine(context, navPeroid, lineChartView)
        lineChartView.animateX(500)

        val l: Legend = lineChartView.legend
        l.isEnabled = false

    }

    fun setDataLine(context: Context, navPeroid: ArrayList<NavModel>, lineChartView: LineChart) {
        val values = ArrayList<Entry>()

        // An empty list leaves values empty and keeps timestamp_base at its earlier value.
        if (navPeroid.isEmpty()) {
            values.clear()
        } else {
            values.clear()
            run {
                // x values are offsets from the first date
                val startDate = navPeroid[0].date
                timestamp_base = startDate!!.time
                for (navModel in navPeroid) {
                    // Offsets are stored as Float, whose 24-bit mantissa rounds a one-year offset
                    // of about 3.2e10 ms in steps of 2048 ms; day labels are unaffected.
                    values.add(Entry(navModel.date!!.time.toFloat() - timestamp_base, navModel.nav.toFloat()))
                }

            }
        }
        // A chart that already has data gets its first data set's values swapped in place, keeping
        // its styling; otherwise a styled set is built and attached.
        if (lineChartView.data != null && lineChartView.data.dataSetCount > 0) {
            (lineChartView.data.getDataSetByIndex(0) as LineDataSet).apply {
                this.values = values
                notifyDataSetChanged()
            }
            lineChartView.data.notifyDataChanged()
            lineChartView.notifyDataSetChanged()
            lineChartView.invalidate()
        } else {
            val set1 = LineDataSet(values, "DataSet 1").apply {
                setDrawIcons(false)
                setDrawHorizontalHighlightIndicator(false)
                setDrawVerticalHighlightIndicator(true)
                highlightLineWidth = 2f // set the width of the highlighting line
                this.setHighLightColor(context.resources.getColor(R.color.theme_app)) // set the color of the highlight line
                enableDashedHighlightLine(30f, 10f, 0f) // set the highlight line type
            }

            set1.setColor(context.resources.getColor(R.color.overview_chart_line))
            set1.setLineWidth(2f)
            set1.setDrawCircleHole(false)
            set1.setDrawCircles(false)
            set1.setFormLineWidth(1f)
            set1.setFormSize(15f)
            set1.setValueTextSize(9f)
            set1.setDrawFilled(true)
            set1.fillColor = Color.BLACK
            // The fill runs down to the left axis minimum, read at draw time, the same rule that
            // LineChartFillFormatter applies.
            set1.fillFormatter = IFillFormatter { _, _ -> lineChartView.axisLeft.axisMinimum }
            set1.fillDrawable = ContextCompat.getDrawable(context, R.drawable.fade_white_sky)
            val dataSets = ArrayList<ILineDataSet>().apply {
                add(set1)
            }
            val data = LineData(dataSets)
            data.setDrawValues(false)
            lineChartView.data = data
        }
        // A new marker is built on each call and given the current timestamp_base, so its labels
        // use the same base as the entries.
        val bm = ChartMarker(MMFManager.context!!, R.layout.line_chart_marker)
        bm.chartView = lineChartView
        bm.setBaseTime(timestamp_base)
        lineChartView.setDrawMarkerViews(true)
        lineChartView.isTouchEnabled = true
        lineChartView.marker = bm
    }

    fun computeMaxMinRange(): PortInfoActivity.ChartRange {
        // delta is a quarter of the NAV spread. Max 12 and min 8 give (12 − 10) / 2 = 1, so the
        // axis runs from 7 to 13. A flat series would give 0, so 1.0 is used instead: max = min =
        // 10 gives 9 to 11.
        val deltaMAxMin = (nav_max_var - (nav_max_var + nav_min_var) / 2) / 2
        val delta = if (nav_max_var == nav_min_var) 1.0 else deltaMAxMin

        return PortInfoActivity.ChartRange().apply {
            max_range = nav_max_var + delta
            min_range = nav_min_var - delta
        }
    }

    fun setupPeriodRecyclerView(rvFundPeriod: RecyclerView, iSubTab: ISubTabFund) {
        val tmp = ArrayList<String>().apply {
            addAll(fundPeriodCate)
            // YTD is removed from a copy, so fundPeriodCate itself keeps all eight periods and the
            // tabs show seven.
            remove(PERIOD_YTD)
        }
        val adapter = CustomSubTabAdapter(MMFManager.context, tmp, iSubTab)
        // Six columns for seven tabs, so the last tab wraps onto a second row.
        instance!!.initialRecyclerView(rvFundPeriod, adapter, LAYOUTMANAGER_GRID, 6)
    }

    fun initialWebviewBase64Param(): ByteArray = EncodingUtils.getBytes(initialWebviewParam(), "BASE64")
    /**
     * lang is always en, whatever language is stored, and a null username becomes the text null.
     */
    fun initialWebviewParam(): String =
            "".plus("LoginName=" + instance!!.currentUserName)
                    .plus("&bFirst=true")
                    .plus("&lang=en")
                    .plus("&Source=Android")
                    .plus("&ThirdKey=POEMS")
                    .plus("&AppSource=G")

    val textRisk: String
        get() {
            var risk = ""
            // acceptRiskLevel 1 to 8 maps to its risk_level string and anything else to no_data;
            // with no chosen profile this throws NullPointerException.
            when (currentProfile!!.acceptRiskLevel) {
                RISK_LV_1 -> {
                    risk = MMFManager.context!!.resources.getString(R.string.risk_level_1)
                }
                RISK_LV_2 -> {
                    risk = MMFManager.context!!.resources.getString(R.string.risk_level_2)
                }
                RISK_LV_3 -> {
                    risk = MMFManager.context!!.resources.getString(R.string.risk_level_3)
                }
                RISK_LV_4 -> {
                    risk = MMFManager.context!!.resources.getString(R.string.risk_level_4)
                }
                RISK_LV_5 -> {
                    risk = MMFManager.context!!.resources.getString(R.string.risk_level_5)
                }
                RISK_LV_6 -> {
                    risk = MMFManager.context!!.resources.getString(R.string.risk_level_6)
                }
                RISK_LV_7 -> {
                    risk = MMFManager.context!!.resources.getString(R.string.risk_level_7)
                }
                RISK_LV_8 -> {
                    risk = MMFManager.context!!.resources.getString(R.string.risk_level_8)
                }
                else -> {
                    risk = MMFManager.context!!.resources.getString(R.string.no_data)
                }
            }
            return risk
        }

    fun showLoadingDialog(context: Context) {
        // A new dialog is made only when none is showing, so repeated calls while loading keep one
        // spinner. It cannot be cancelled, so each show needs a matching dismissLoadingDialog.
        if (progressDialog == null || !progressDialog!!.isShowing) {
            progressDialog = ProgressDialog(context)
            progressDialog!!.apply {
                setMessage("please wait...")
                setCancelable(false)
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                show()
            }
        }
    }

    fun dismissLoadingDialog() {
        // Does nothing when no dialog exists or it is already hidden; the reference is kept either
        // way.
        progressDialog?.apply {
            if (isShowing)
                dismiss()
        }
    }

    fun forceLogoutDialog(context: Context) {
        // This runs on the looper of the thread that created this manager. The dialog is kept
        // while it is showing; otherwise it is rebuilt with the context passed in.
        handle.post {
            if (alertDialog?.isShowing != true) {
                alertBuilder = AlertDialog.Builder(context)
                alertDialog = alertBuilder!!.setTitle(R.string.oops).setMessage(
                        context.resources.getString(R.string.please_login_again)).setCancelable(
                        false).setNegativeButton(context.getString(R.string.ok),
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }).create()

            }

            if (!alertDialog!!.isShowing) {
                alertDialog!!.show()
            }
        }

    }

    fun convertDate(strDate: String?): String {
        val sdf = SimpleDateFormat(Format.dateCloseupForamt)
        val format2 = SimpleDateFormat(Format.dateSlashFormat)
        // Null or empty gives "-". Otherwise strDate must match dateCloseupForamt, or parse throws
        // ParseException, and the date is rewritten in dateSlashFormat.
        if (null != strDate && strDate.length > 0) {
            val date = sdf.parse(strDate)
            val dateText = format2.format(date)
            return dateText
        } else {
            return "-"
        }

    }

    open fun showDialog(context: Context, title: Int, message: String) {
        // The dialog has no buttons and is cancelable, so back closes it.
        val dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(true).create()
        dialog.show()
    }

    /**
     * Replaces what idLayout shows with a new SimpleFundInfoFragment and adds the step to the back
     * stack, so back returns to the earlier content. commitAllowingStateLoss runs the commit later
     * and accepts losing it if state was already saved. The returned fragment therefore has no
     * view yet.
     */
    fun initialSimpleFundInfo(fm: FragmentManager, idLayout: Int, fundCode: String, fundEnName: String, fundThName: String, riskLevel: Int, actionType: Char = AppContext.ARG_TRADE_BUY, isSimport: Boolean = false): SimpleFundInfoFragment {
        val bundle = Bundle()
        bundle.putString(AppContext.ARG_FUND_CODE, fundCode)
        bundle.putString(AppContext.ARG_FUND_EN_NAME, fundEnName)
        bundle.putString(AppContext.ARG_FUND_TH_NAME, fundThName)
        bundle.putInt(AppContext.ARG_RISK_LV, riskLevel)
        bundle.putChar(AppContext.ARG_TYPE_ACTION, actionType)
        bundle.putBoolean(AppContext.ARG_IS_SIMPORT, isSimport)
        val fragment: Fragment = SimpleFundInfoFragment()
        fragment.arguments = bundle
        val transaction: FragmentTransaction = fm.beginTransaction()
        transaction.replace(idLayout, fragment)
        transaction.addToBackStack(null)
        val ret: SimpleFundInfoFragment? = fragment as SimpleFundInfoFragment
        transaction.commitAllowingStateLoss()

        return ret!!
    }

    fun getActionTypeNumber(acctNo: String): Int {
        // the last profile with a matching account number wins
        var profile: AccountProfile? = null
        // signinDataModel and its profiles must be set, or this throws. Only the first
        // accountTypes entry decides. An unknown name or no matching account gives -1, and an
        // empty accountTypes list throws IndexOutOfBoundsException.
        for (item in instance!!.signinDataModel!!.profiles!!) {
            if (item.accountNo == acctNo) {
                profile = item
            }
        }
        var acctType = -1
        if (null != profile) {
            val accountTypes = profile.accountTypes
            if (null != accountTypes) {
                when (accountTypes[0]) {
                    "Derivatives" -> acctType = DERIVATIVE_CODE
                    "Offshore Equities" -> acctType = GLOBAL_EQUITY_CODE
                    "IU-Only" -> acctType = PMONEY_CODE
                    "Offshore Derivatives" -> acctType = GLOBAL_DERIVATIVE_CODE
                    "Cash" -> acctType = CASH_CODE
                    "Credit Balance" -> acctType = CREDIT_BALANCE_CODE
                    "Prepaid" -> acctType = PREPAID_CODE
                }
            }
        }

        return acctType
    }

    fun handleWebActionRow(activity: Activity, url: String?, titleId: Int) {
        // url must contain '?': the part before it is the page, and the part after it goes as post
        // data. Without '?', indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        val index = url!!.indexOf('?')
        val baseUrl = url.substring(0, index)
        val postData = url.substring(index + 1)
        val titleHead = activity.resources.getString(titleId)

        ViewHelper.jsDialogWebView(activity, titleHead, baseUrl, postData)
    }

    fun sumCostInvestValue(grouping: List<Pair<String, List<MutablePortfolioItem>>>): Double {
        // Adds currentValue across every item of every group. The group keys are ignored, and an
        // empty list gives 0.0.
        var result = 0.0
        grouping.forEach {
            it.second.forEach {
                result += it.currentValue
            }
        }
        return result
    }

    fun createBrokerOptions(): String {
        // username, userType and ticket are put in as given, without JSON escaping, and a null one
        // appears as null inside its quotes; signinDataModel must be set.
        return String.format(
            "{\"userID\":\"%s\",\"userType\":\"%s\",\"ticket\":\"%s\",\"sourceTypeLogin\":\"FA\",\"suspend\":\"0\",\"otp\":\"0\",\"msg\":\"\"}",
            username,
            instance!!.signinDataModel!!.userType,
            instance!!.signinDataModel!!.ticket
        )
    }

    fun LoadingChart(
        chartID: LineChart,
        loadingID: RelativeLayout,
        isShowLoading: Boolean
    ) {
        // Shows either the chart or its loading view, never both.
        if (isShowLoading) {
            chartID.visibility = View.GONE
            loadingID.visibility = View.VISIBLE
        } else {
            chartID.visibility = View.VISIBLE
            loadingID.visibility = View.GONE
        }
    }

    fun getEditTextLayout(context: Context, hint: String): ConstraintLayout {

        // showDialogInput finds the field and its layout by the two tags set below, so the tags
        // must stay the same in both places. One LayoutParams object serves both container and
        // textInputLayout, so the margins set on it apply to both.
        val container = ConstraintLayout(context)
        val clContainerLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        container.layoutParams = clContainerLayoutParams
        container.id = View.generateViewId()

        val textInputLayout = TextInputLayout(context)
        textInputLayout.boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_OUTLINE
        clContainerLayoutParams.setMargins(20.toDp(context), 8.toDp(context), 20.toDp(context), 8.toDp(context))
        textInputLayout.layoutParams = clContainerLayoutParams
        textInputLayout.hint = hint
        textInputLayout.id = View.generateViewId()
        textInputLayout.tag = "textInputLayoutTag"

        val editTextComment = TextInputEditText(context)
        editTextComment.id = View.generateViewId()
        editTextComment.tag = "textInputEditTextTag"

        textInputLayout.addView(editTextComment)

        val set = ConstraintSet()
        set.clone(container)

        container.addView(textInputLayout)

        return container
    }

    // Converts a dp value to pixels
    fun Int.toDp(context: Context): Int {
        // 20 dp on a screen of density 2.0 gives 40 px; the result is truncated, not rounded.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Bounds apply in this order, each later one overwriting the earlier: maxType with maxValue,
     * minType with minValue, minDate, maxDate, then minDateNow or maxDateNow. minDateNow wins when
     * both are set, and a type or value of 0 skips that bound. pd is assigned here, so
     * showDatePicker needs this to run first.
     */
    fun initPickerDate(
        context: Context,
        defaultDate: Date,
        calInit: Calendar,
        maxType: Int = 0,
        maxValue: Int = 0,
        minType: Int = 0,
        minValue: Int = 0,
        minDate: Date? = null,
        maxDate: Date? = null,
        minDateNow: Boolean = false,
        maxDateNow: Boolean = false,
        disableWeeken: Boolean = false,
        datePicker: DatePickerDialog.OnDateSetListener,
    ) {
        val cal = Calendar.getInstance()
        cal.time = defaultDate
        pd = DatePickerDialog.newInstance(
            datePicker,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        var minCal: Calendar? = null
        var maxCal: Calendar? = null
        if (maxValue != 0 && maxType != 0) {
            // calInit itself is moved and kept as the max, so the caller's Calendar changes.
            calInit.add(maxType, maxValue)
            maxCal = calInit
            pd.maxDate = maxCal
        }
        if (minValue != 0 && minType != 0) {
            minCal = Calendar.getInstance()
            minCal.add(minType, minValue)
            pd.minDate = minCal
        }
        if (minDate != null) {
            minCal = Calendar.getInstance()
            minCal.time = minDate
            pd.minDate = minCal
        }

        if (maxDate != null) {
            maxCal = Calendar.getInstance()
            maxCal.time = maxDate
            pd.maxDate = maxCal
        }

        if (minDateNow) {
            minCal = Calendar.getInstance()
            minCal.time = Date()
            pd.minDate = minCal
        } else if (maxDateNow) {
            maxCal = Calendar.getInstance()
            maxCal.time = Date()
            pd.maxDate = maxCal
        }

        if (minCal != null && maxCal != null) {
            // Weekends are disabled only when both a min and a max bound exist; the loop steps a
            // day at a time from the min toward the max.
            if (disableWeeken) {
                val startDate: Calendar = minCal

                while ((startDate.before(maxCal))) {
                    var day: Int = startDate.get(Calendar.DAY_OF_WEEK)
                    if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                        val disabledDays = arrayOf(startDate)
                        pd.disabledDays = disabledDays
                    }
                    startDate.add(Calendar.DATE, 1)
                }
            }
        }
        pd.setOnDateSetListener(datePicker)
    }

    fun showDatePicker(activity: FragmentActivity) {
        // pd is lateinit, so reading it before initPickerDate has assigned it throws
        // UninitializedPropertyAccessException.
        if (pd != null) {
            pd?.show(activity.supportFragmentManager, "DatePicker")
        }
    }

    fun getThemeColor(fromScreen:Char): Int {
        // Simport screens get SimportTheme and every other char gets AppTheme; the result is a
        // style resource, not a color.
        return when(fromScreen){
            ARG_TRADE_SIMPORT,ARG_FUND_AIMED_SIMPORT_IMPORT->R.style.SimportTheme
            else->R.style.AppTheme
        }
    }

    fun showDialogInput(
        context: Context, title: String = "", isCountAble: Boolean = true,
        valueMaxLength: Int = 50, hint: String = "",
        defaultValue: String, isTextValue: Boolean = true,
        submitFunction: (String) -> Unit
    ) {
        // The Ok button starts disabled, and only the text watcher turns it on. Ok passes the
        // field's text to submitFunction; Cancel closes without a call.
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(title)
        val dialogLayout = instance!!.getEditTextLayout(context, hint)
        builder.setView(dialogLayout)

        val inputLayout = dialogLayout.findViewWithTag<TextInputLayout>("textInputLayoutTag")
        val editText = dialogLayout.findViewWithTag<TextInputEditText>("textInputEditTextTag")

        inputLayout.isCounterEnabled = isCountAble

        // When valueMaxLength is 0, the counter shows without a limit and no length filter is set.
        if (isCountAble && valueMaxLength != 0) {//Max Length
            inputLayout.counterMaxLength = valueMaxLength
            editText.filters = arrayOf(InputFilter.LengthFilter(valueMaxLength))
        }
        editText.setText(defaultValue)

        builder.setPositiveButton("Ok") { dialog, which ->
            submitFunction(editText.text.toString())
        }
        builder.setNeutralButton("Cancel", null)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog!!.show()
        val button = dialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
        button.isEnabled = false

        if (!isTextValue) {//Force Decimal
            editText.inputType = (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT
        }

        editText.setSelection(defaultValue.length)
        // Decimal input allows at most four digits after the point. An extra digit is deleted just
        // before the cursor, so typing a fifth decimal at the end of "1.2345" removes it again.
        val decimal = 4
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                var inputText = editable.toString()
                if (isTextValue) {
                    if (inputText.isEmpty() || (inputText.isNotEmpty()) == true) {
                        button.isEnabled = true
                    } else {
                        button.isEnabled = false
                    }

                } else {
                    val start = editText.selectionStart
                    // A leading "." is read as "0." for the checks only; the field keeps what the
                    // user typed.
                    if (inputText.startsWith(".")) {
                        inputText = "0$inputText"
                        start.plus(1)
                    }

                    // Empty or zero disables Ok; only a value above zero can enable it.
                    if (!(inputText.isEmpty()) && inputText.toBigDecimal() > BigDecimal.ZERO) {
                        val temp = inputText.split(".")
                        if (temp.size > 1 && temp[1].length > decimal) {
                            editable?.replace(start - 1, start, "")
                        } else
                            button.isEnabled = true
                    } else
                        button.isEnabled = false
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, start: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }

    fun saveDeviceID(context: Context) {
        // Mode 0 is MODE_PRIVATE, and commit writes to disk before returning; signinDataModel must
        // be set.
        val pref: SharedPreferences = context.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putString(ARG_DEVIDE_ID, instance!!.signinDataModel!!.deviceID)
        editor.commit()
    }

    fun getDeviceID(context: Context): String {
        val pref: SharedPreferences = context.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        return pref.getString(ARG_DEVIDE_ID, "")!!
    }

    fun setCurrentLanguage(context: Context, strLang: String) {
        // Lingver switches the locale first, then the choice is saved, so getCurrentLanguage and
        // setDefaultLang restore it on the next start.
        Lingver.getInstance().setLocale(context, strLang)
        val pref: SharedPreferences = context.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putString(ARG_CUR_LANGUAGE, strLang)
        editor.commit()
    }

    fun getCurrentLanguage(context: Context): String {
        val pref: SharedPreferences = context.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        // th is returned until a language has been saved.
        return pref.getString(ARG_CUR_LANGUAGE, TH_LANG)!!
    }

    fun getCurrentFSMversionCode(): Int {
        val pref: SharedPreferences =
            MMFManager.context!!.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        // Returns 0 until setVersionCode has stored a value.
        return pref.getInt(ARG_VERSION_CODE, 0)
    }

    fun setVersionCode(versionCode: Int) {
        val pref: SharedPreferences =
            MMFManager.context!!.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putInt(ARG_VERSION_CODE, versionCode)
        editor.commit()
    }

    /*===================Companion object for write static function===============================*/
    companion object {
        /**
         * Public and writable, so setting it to null makes the next getInstance() build a new
         * manager.
         */
        var instanceObj: PortfolioManager? = null

        // Lazily created shared instance (double-checked locking)
        fun getInstance(): PortfolioManager {
            if (instanceObj == null) {
                synchronized(PortfolioManager::class.java) {
                    if (instanceObj == null) {
                        instanceObj = PortfolioManager()
                    }
                }
            }
            return instanceObj!!
        }

        @get:JvmName("instance")
        val instance get() = getInstance()

        /**
         * Shared client whose cookies are persisted in shared preferences. A single client shared
         * by all callers lets OkHttp reuse its connection pool and threads. It is built on first
         * use, so MMFManager.context must already be set by then.
         */
        @get:JvmName("okHttpClient")
        val okHttpClient by lazy {
            // Both interceptors pass each request on unchanged. Connect, write and read time out
            // after 20, 30 and 40 seconds.
            OkHttpClient.Builder()
                .cookieJar(PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(MMFManager.context)))
                .addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })// 自定義拦截器
                .addNetworkInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })// 自定義網路拦截器
                .connectTimeout(20, TimeUnit.SECONDS)// 設置連線逾時時間，默認10秒
                .writeTimeout(30, TimeUnit.SECONDS)// 設置寫逾時
                .readTimeout(40, TimeUnit.SECONDS)// 設置讀逾時，默認10秒
                .build()
        }

        fun getOkHttpClient() = okHttpClient

        fun isConnected(): Boolean {
            // True only when an active network exists and reports itself connected.
            val context = MMFManager.context!!
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var connected = false
            if (connectivityManager is ConnectivityManager) {
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null) {
                    connected = activeNetworkInfo.isConnected
                }
            }
            return connected
        }

        fun getServerURLString(pathWithFormat: String?, vararg args: Any?): String? {
            // The path is filled before the try, so a null format or too few arguments throws to
            // the caller; only a failure while joining it to the server base gives null. Filling
            // FACTS_SHEET_URL with "ABC" and "en" gives the base, a slash, then
            // api/info/factssheet/ABC/en/factsheet.pdf.
            val path = String.format(pathWithFormat!!, *args)
            return try {
                String.format("%s/%s", AppContext.serverUrl("https://mobileweb.example/app"), path)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // FSM_SUCCESS_CODE is the HTTP status of a successful response.
        val FSM_SUCCESS_CODE = 200
        val PEROID_RANKING = 'R'
        val PEROID_OVERVIEW = 'O'
        /**
         * Type names for initialRecyclerView, matched exactly, case included.
         */
        val LAYOUTMANAGER_LINEAR = "Linear"
        val LAYOUTMANAGER_LINEAR_HORIZON = "Linear_horizon"
        val LAYOUTMANAGER_GRID = "grid"
        /**
         * The same header name that AuthInterceptor writes the token under.
         */
        val X_FSM_TOKEN = "X-FSM-TOKEN"

        /**
         * The date of the bundled funds and AMCs. It must stay in the dd/MM/yyyy form of
         * Utils.parseDate, which reads it back as the last fetch date.
         */
        fun getBundledDataDate() = "24/02/2017"

        val DEFAULT_PORTFOLIO = "defaultPortfolio"
        val SIM_PORTFOLIO = "SimPortfolio"
        val P_MONEY_PAYMENT = "P-Money"
        val POEMS_FOLDER_NAME = "POEMS"
        val ATS_PAYMENT = "ATS"
        val PAY_IN_PAYMENT = "Pay-in"

        /*======================FSM API URL=============================*/
        val HISTORY_KEY = "HistoryList"

        // Recommend Portfolio
        val FUND_RECOMMEND_RATE = "RATE"

        /**
         * getServerURLString fills each %s or %d in order with String.format, so the number and
         * types of arguments must match the path.
         */
        val NAV_URL = "api/funds/%s/nav"
        val SIGNIN_URL = "api/signin"
        val VERIFY_URL = "api/verify"
        val BUY_ATS_BANK_ACCOUNTS_URL = "api/bankAccounts?accountNo=%s"
        val SELL_ATS_BANK_ACCOUNTS_URL = "api/sellBankAccounts?accountNo=%s"
        val GET_ACC_INFO_URL = "api/accountInfo/accountlist"
        val FETCH_ASSETS_URL = "api/amcs"
        val FETCH_FUNDS_URL = "api/funds?since=%s"
        val PORTFOLIO_URL = "api/portfolio/%s"
        val SUBMIT_ORDER_URL = "api/portfolio/%s/submitOrder"
        val TRANSACTIONS_URL = "api/portfolio/%s/%s/history"
        val ORDER_STATUS_URL = "api/portfolio/%s/orderStatus"
        val CANCEL_ORDER_URL = "api/portfolio/%s/cancelOrder/%s"
        val SUBMIT_BASKET_URL = "api/portfolio/%s/basket"
        val CANCEL_BASKET_URL = "api/portfolio/%s/cancelBasket/%s"
        val PRESUBMIT_BASKET_URL = "api/portfolio/%s/submitInfoBasket"
        val SUBMIT_WARNING_URL = "api/portfolio/%s/checkSubmitWarning"
        val PRESUBMITORDER_URL = "api/portfolio/%s/%s/submitInfo?orderType=%s"
        val HOLDING_INFO_URL = "api/portfolio/%s/%s/holdings"
        val HOLDING_CATEGORY_URL = "api/portfolio/%s/listHoldings?categories=%s"
        val LTFRMF_BUY_HISTORY_URL = "api/portfolio/%s/LTFRMFBuyHistory"
        val ALL_TRANSACTIONS_URL = "api/portfolio/%s/transactions"
        val BUY_LTF_RMF_INFO_URL = "api/portfolio/%s/BuyLTFRMF"
        val DIVIDEND_HISTORY_URL = "api/portfolio/%s/%s/dividends"
        /**
         * %d needs an integer txType; any other type throws IllegalFormatConversionException.
         */
        val LOG_ACCEPT_RISK_URL = "api/portfolio/%s/%s/acceptRisk?txType=%d"
        val LOG_DECLINE_RISK_URL = "api/portfolio/%s/%s/declineRisk?txType=%d"
        val PROSPECTUS_URL = "api/info/prospectus/%s/%s/%s/prospectus.pdf"
        val FACTS_SHEET_URL = "api/info/factssheet/%s/%s/factsheet.pdf"
        val TOP_PICKS_URL = "api/funds/picks"
        val RETURNS_URL = "api/funds/%s/returns"
        val DIVIDEND_URL = "api/funds/%s/dividend"
        val SUBMIT_SIMPORT_URL = "api/simport/submitOrder"
        val ANALYST_REPORTS_URL = "api/funds/reports"
        val PAYMENT_INFO_URL = "info/payment"
        val FUND_BENCHMARK_URL = "info/fundBenchmark"
        val OPEN_ACCOUNT_URL = "account/openAccount"
        val FORGOT_PASSWORD_URL = "api/Account/ForgotPassword"
        val REGISTER_URL = "api/Account/Register"
        val CHANGE_PROFILE_URL = "account/changeProfile"
        val FORGOT_USER_URL = "api/Account/ForgotUser"
        val APP_SETTINGS_URL = "api/info/appsettings"
        val POEMS_INFO_URL = "info/aboutPOEMS"
        val RECCOMENDED_ALLOCATION = "api/portfolio/%s/reccommended"

        /*===============ATS SERVICE===================*/
        val GET_BALANCE_URL = "mm/api/GetAccountBalance"
        val GET_ATS_URL = "mm/api/GetATSInfo"
        val GET_HISTORY_URL = "mm/api/GetHistory"
        val POST_DEPOSIT_URL = "mm/api/AddDeposit"
        val POST_WITHDRAW_URL = "mm/api/AddWithdraw"
        val POST_TRANSFER_URL = "mm/api/AddTransfer"
        val REQUEST_OTP_URL = "api/OTP"
        val BILL_PAYMENT_URL = "webenhance/BillPayment/MMDeposit"

        val ATS_CHANAL = 2
        val OBJECTIVE_DEFAULT = 8
        val OWNER_SYSTEM = "Pmoney_Android"
        val CALLBACK_RESPONSE = "Pmoney_callback_response"
        val PMONEY_AVAILABLE_MENU = "Pmoney_available_menu"

        val NO_URL_SERVER = "no_url_server"

        /**
         * These are const, so Java callers can also read them as static fields; getTH_LANG and
         * getEN_LANG return the same values.
         */
        const val TH_LANG = "th"
        const val EN_LANG = "en"

        fun getTH_LANG() = TH_LANG
        fun getEN_LANG() = EN_LANG

        // --------------- For Dialog -------------------------
        val WITHDRAW_ACT = 1
        val DEPOSIT_ACT = 0

        // --------------- For Toast -------------------------
        val TOAST_TYPE = 1
        val DIALOG_POPUP_TYPE = 0

        // --------------- For FBP URL -------------------------
        val FBP_LIST_URL = "api/fbp?custCode=%s"
        val FBP_SUBMIT_URL = "api/fbp/submit"
        val FBP_CANCEL_URL = "api/fbp/cancel"
        val FBP_RENAME_URL = "api/fbp/rename"
        val FBP_SETTINGS_URL = "api/fbp/settings?account=%s"
        val FBP_FUNDS_URL = "api/fbp/funds"
        /**
         * %f prints amount with six decimals, using the default locale's decimal sign.
         */
        val FBP_VALIDATE_URL = "api/fbp/validate?custCode=%s&fundCode=%s&amount=%f"

        /*============ ORDER PROPOSAL URL =============*/
        val PROPOSAL_ORDER_URL = "api/proposal/%s"
        val SUBMIT_PROPOSAL_URL = "api/proposal/%s/submit"
        val LOCK_PROPOSAL_URL = "api/proposal/%s/%s/lock"
        val DECLINE_PROPOSAL_URL = "api/proposal/%s/%s/decline"
        val PROPOSAL_HISTORY_URL = "api/proposal/%s/history"
        val PROPOSAL_ITEM_LOG_URL = "api/proposal/%s/%s/%s/history"

        /**
         * Texts compared exactly in defaultLangTransactionType; DEDUCT has no translation there.
         */
        val WITHDRAW = "Withdraw"
        val DEDUCT = "Deduct"
        val TRANSFER_IN = "Transfer IN"
        val TRANSFER_OUT = "Transfer OUT"
        val DEPOSIT = "Deposit"

        val PLUS_SYM = "+"
        val MINUS_SYM = "-"

        /**
         * Account type codes read by getAccountForDisplay, getAccountOnly and getActionTypeNumber;
         * getAccountOnly keeps only PMONEY_CODE.
         */
        val CASH_CODE = 0
        val GLOBAL_DERIVATIVE_CODE = 1
        val CREDIT_BALANCE_CODE = 2
        val PREPAID_CODE = 3
        val DERIVATIVE_CODE = 4
        val GLOBAL_EQUITY_CODE = 5
        val PMONEY_CODE = 6

        val DERIVATIVE_STRING = "DERIVATIVE"
        val CASH_STRING = "CASH"
        val GLOBAL_DERIVATIVE_STRING = "GLOBAL_DERIVATIVE"
        val CREDIT_BALANCE_STRING = "CREDIT_BALANCE"
        val PREPAID_STRING = "PREPAID"
        val GLOBAL_EQUITY_STRING = "GLOBAL_EQUITY"
        val PMONEY_STRING = "PMONEY"

        const val PERIOD_1M: String = "1M"
        const val PERIOD_3M: String = "3M"
        const val PERIOD_6M: String = "6M"
        const val PERIOD_1Y: String = "1Y"
        const val PERIOD_3Y: String = "3Y"
        val PERIOD_YTD: String = "YTD"
        /**
         * fundPeriodWord lines up with fundPeriodCate index for index, so the two lists must
         * change together.
         */
        val fundPeriodCate: List<String> = arrayListOf("1M", "3M", "6M", "YTD", "1Y", "3Y", "5Y", "10Y")
        val fundPeriodWord: List<String> = arrayListOf("1 Month", "3 Month", "6 Month", "YTD", "1 Year", "3 Year", "5 Year", "10 Year")

        val GET_PRORT_RECOMMEND = "/ProfileRecommend/fundPort/processProfileRecommendFundPort"
        val GET_PRORT_INVESTMENT = "/ProfileRecommend/fundPort/processFundPortInvest"

        // Storage Permissions
        val REQUEST_EXTERNAL_STORAGE = 1
        /**
         * verifyStoragePermissions requests both together under REQUEST_EXTERNAL_STORAGE.
         */
        val PERMISSIONS_STORAGE = arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /*===============ATS BANK CODE===================*/
        val BBL = "002"
        val KBANK = "004"
        val KTB = "006"
        val SCBT = "014"
        val TTB = "011"
        val SCB = "018"
        val CIMBT = "022"
        val UOBT = "024"
        val BAY = "025"
        val GSB = "030"
        val TBANK = "069"
        val TISCO = "067"
        val KKP = "070"
        val LH = "073"
        val OTHER = "098"
        val PST = "097"

        /**
         * This array holds twelve month names, so index it with the month number minus one (0 to
         * 11).
         */
        val th_Months = arrayOf("มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", "พฤษภาคม", "มิถุนายน", "กรกฎาคม", "สิงหาคม", "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม")

        // Sort Fund
        val SORTBY_GROUP: Char = '0'
        val RISK_GROUP: Char = '1'
        val AMC_GROUP: Char = '2'

        /* ranking model */
        /**
         * Rangking Count = Mtf
         */
        val RANKING_COUNT_MAX = 4
        /**
         * Risk Level Max = RiskScore Value (Max)
         */
        val RISK_LV_MAX = 8
        /**
         * Risk Level N = RiskScore Value (Level N)
         */
        val RISK_LV_1 = 1
        val RISK_LV_2 = 2
        val RISK_LV_3 = 3
        val RISK_LV_4 = 4
        val RISK_LV_5 = 5
        val RISK_LV_6 = 6
        val RISK_LV_7 = 7
        val RISK_LV_8 = 8

        val CATEGORY_FROM = 7
        val RANKING_FROM = 10
        val LV_GROUP_ALL = -9999
        val LV_GROUP_MAIN = -9998
        val LV_GROUP_SUB = -9997
    }
}
