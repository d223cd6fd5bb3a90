package FSM.CoreManagement.Resource

import FSM.Data.Model.AccountInfoList
import FSM.Data.Model.AccountPmoney
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.PortfolioItemClick
import FSM.Data.Model.ReturnModel
import FSM.Data.Model.UserInfo
import FSM.FBP.Models.FBPFundModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Activities.FundInfoActivity
import FSM.UI.Interface.IRepository
import FSM.UI.Utility.DividerItemDecorator
import FSM.UI.Utility.Format
import FSM.UI.Utility.Utils
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R
import com.yariksoffice.lingver.Lingver
import io.realm.Realm
import kotlin.text.Charsets

class PortfolioManager {
    private var pmoney_acct: ArrayList<AccountPmoney> = ArrayList()
    private var irespository: IRepository? = DaoRepository()
    private var user_tel: String? = ""

    fun setFundReturn(funds: ArrayList<FundModel>) {
        val realm = Realm.getDefaultInstance()
        val mmf = MMFManager.getInstance(MMFManager.context!!)
        // An empty list skips the write, but the last-fetch time below is still updated.
        if (funds.size != 0) {
            mmf.repository?.addOrUpdateFunds(realm, funds)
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

    fun setAmcReturn(amcs: ArrayList<AssetCompanyModel>) {
        val realm = Realm.getDefaultInstance()

        val mmf = MMFManager.getInstance(MMFManager.context!!)
        if (amcs.size != 0) {
            mmf.repository?.addOrUpdateAMCs(realm, amcs)
        }

        realm.close()
    }

    fun updateFbpFlags(fbpFund: ArrayList<FBPFundModel>) {
        val realm = Realm.getDefaultInstance()
        val mmf = MMFManager.getInstance(MMFManager.context!!)
        if (fbpFund.size != 0) {
            mmf.repository?.updateFbpFlags(realm, fbpFund)
        }

        realm.close()
    }

    fun getAccountForDisplay(index: Int): String {
        val sb = StringBuilder()
        // The text starts with accountNo. The label that follows is chosen by accountType.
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

    fun verifyStoragePermissions(activity: FragmentActivity): Boolean {

        // Check if we have write permission
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ActivityCompat.checkSelfPermission(
                MMFManager.context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) else 0

        return if (permission != PackageManager.PERMISSION_GRANTED) { // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE,
                REQUEST_EXTERNAL_STORAGE
            )
            // False means a request is now pending. The answer comes later to the activity under
            // REQUEST_EXTERNAL_STORAGE.
            false
        } else {
            true
        }

    }

    fun setDefaultLang(application: Application) {
        try {
            // This reads the stored language and writes it back. Any failure is ignored, leaving
            // the language unchanged.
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
            // Clearing first makes each call replace the list. If an exception stops the loop, the
            // accounts added so far stay and no broadcast is sent.
            this.pmoney_acct.clear()
            getInstance()!!.user_tel = listCust!!.userInfo.mobile
            val custInfoList = listCust.userInfo.custInfo!!
            for (i in custInfoList.indices) {
                val custInfo = custInfoList[i]
                for (j in custInfo.accountInfoList.indices) {
                    val acctInfo =
                        custInfo.accountInfoList[j] as AccountInfoList
                    val acc_type = acctInfo.acctType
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
            val stringbuilder = StringBuilder()
            stringbuilder.append("  \"stype\": \"U\",").append("\n");
            stringbuilder.append("  \"sdata\": \"[{ username: '${login}', ticket: '$ticket', thirdkeys: 'POEMS' , tel:'${tel}' }]\",")
                .append("\n");
            stringbuilder.append("  \"ssource\": \"FSM\"").append("\n")
            val input = "{" + stringbuilder.toString() + "}"
            // URL_SAFE writes '-' and '_' in place of '+' and '/', and NO_WRAP keeps the result on
            // one line. A null argument appears as the text "null".
            var encoded = Base64.encodeToString(input.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
            return encoded
        } catch (e: Exception) {
            e.printStackTrace()
            // Callers get an empty string, not an exception, when encoding fails.
            return ""
        }
    }


    fun convertDateToThaiStyle(
        transDate: String,
        format: String,
        isThaiYear: Boolean = true
    ): String {
        // Expects a date that starts "yyyy-MM-dd", optionally followed by a space and more text.
        // Anything shorter throws on the index or the parse.
        val arrT = transDate.split(" ")[0].split("-")
        val day = arrT[2]
        val month = arrT[1]
        val year = arrT[0]
        // The year gains 543 only when isThaiYear is true, so "2020-03-15 10:00" gives day "15",
        // month entry 3 of th_Months and year 2563.
        val realYear = Integer.parseInt(year) + if (isThaiYear) 543 else 0
        // The month number is the index into th_Months as-is, so "03" reads entry 3. The day stays
        // a string, so its leading zero is kept.
        return String.format(format, day, th_Months[Integer.parseInt(month)], realYear)
    }

    fun setAndCheckValue(
        tv: TextView, numValue: String,
        isPercentage: Boolean, numDecimal: Int = Format.DECIMAL_2, format: String = "%s",
        plusSign: Boolean = true
    ) {

        if (numValue.isNullOrEmpty() || numValue == "-") {
            tv.text = "-"
        } else {
            // Commas are stripped only to find the sign. A non-numeric value other than "-" throws
            // here.
            val valueDou = numValue.replace(",", "").toDouble()
            val formatValue =
                FSM.UI.Utility.Format.toNumberFormat(numValue, numDecimal)

            // The colour follows the sign, and zero gets price_origin. Only positive values get
            // the plus sign.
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

            tv.text = String.format(format, if (isPercentage) "$strVal%" else strVal)
        }
    }

    fun initialRecyclerView(
        rv: RecyclerView, rAdap: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        layoutManagerType: String = LAYOUTMANAGER_LINEAR,
        colOfGrid: Int = 0, hasItemDecorator: Boolean = false
    ) {
        val context = rv.context
        val controller: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall)
        // An unrecognised type leaves the layout manager null.
        var layoutManager: RecyclerView.LayoutManager? = null
        when (layoutManagerType) {
            LAYOUTMANAGER_LINEAR -> {
                layoutManager = LinearLayoutManager(context)
            }
            LAYOUTMANAGER_LINEAR_HORIZON -> {
                layoutManager = LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false)
            }
            LAYOUTMANAGER_GRID -> {
                // GridLayoutManager rejects a span count below 1, so the default colOfGrid of 0
                // fails for grids.
                layoutManager = GridLayoutManager(context, colOfGrid)
            }
        }
        rv.layoutManager = layoutManager
        rv.adapter = rAdap
        // The animation is attached before the refresh and the schedule call, so it plays on the
        // next layout.
        rv.layoutAnimation = controller
        rv.adapter?.notifyDataSetChanged()
        rv.scheduleLayoutAnimation()
        // Each call adds another divider, so calling this twice on one view stacks dividers.
        if (hasItemDecorator) {
            val dividerDrawable = MMFManager.context!!.getDrawable(R.drawable.horizontal_line_divider)
            rv.addItemDecoration(DividerItemDecorator(dividerDrawable!!))
        }

    }

    fun toFundInfo(context: Activity, fundCode: String) {
        val intent = Intent(context, FundInfoActivity::class.java)
        intent.putExtra(AppContext.ARG_FUND_SELECTED, fundCode)
        // The result comes back to this activity's onActivityResult under
        // ARG_FUND_ACTIVITY_REQUEST_CODE.
        context.startActivityForResult(intent, AppContext.ARG_FUND_ACTIVITY_REQUEST_CODE)
    }

    fun initialParam(intent: Intent, portItemClickParam: PortfolioItemClick) {
        intent.putExtra(AppContext.ARG_FUND_SELECTED, portItemClickParam.fundCode)
        intent.putExtra(AppContext.ARG_ACTION_CLICK_MODE, AppContext.ARG_ACTION_ADD)
        intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, portItemClickParam.fundPurchaseType)
        intent.putExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_PURCHASE)

        intent.putExtra(AppContext.ARG_SELL_INDEX_TAB, portItemClickParam.default_tab_sell)
    }

    fun getFundFactsheetURLString(code: String?, lang: String?): String? {
        // code must be non-null. It is URL-encoded before being placed in the path.
        return Companion.getServerURLString(FACTS_SHEET_URL, Utils.urlEncode(code!!), lang)
    }

    fun getProspectusURLString(code: String?, langue: String, type: String): String? {
        return Companion.getServerURLString(PROSPECTUS_URL, Utils.urlEncode(code!!), langue, type)
    }

    fun getFundBenchmarkURLString(): String? {
        return Companion.getServerURLString(FUND_BENCHMARK_URL)
    }

    fun getServerURLString(pathWithFormat: String?, vararg args: Any): String? {
        var url: String? = null
        // The placeholders in pathWithFormat must match args. A mismatch throws here, outside the
        // try.
        var path = String.format(pathWithFormat!!, *args)
        try {
            // The result is "<Build.HOST>/<path>". It is null only if this format throws.
            url = String.format("%s/%s", Build.HOST, path)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return url
    }
}
