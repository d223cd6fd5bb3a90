package FSM.CoreManagement.Resource

import FSM.Data.Model.AccountProfile
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.NavModel
import FSM.Data.Model.SigninResultModel
import FSM.UI.Activities.PortInfoActivity
import FSM.UI.Adapters.CustomSubTabAdapter
import FSM.UI.Fragments.SimpleFundInfoFragment
import FSM.UI.Interface.ISubTabFund
import FSM.UI.Utility.ChartMarker
import FSM.UI.Utility.Format
import FSM.UI.Utility.ViewHelper

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.pst.fundsupermart.R
import java.text.SimpleDateFormat

import org.apache.http.util.EncodingUtils

class PortfolioManager {

    private var timestamp_base: Long = 0
    private var signinDataModel: SigninResultModel? = null
    var handle = Handler()

    fun setDataLine(context: Context, navPeroid: ArrayList<NavModel>, lineChartView: LineChart) {
        val values = ArrayList<Entry>()

        if (navPeroid.isEmpty()) {
            values.clear()
        } else {
            values.clear()
            run {
                // x values are offsets from the first date
                val startDate = navPeroid[0].date
                // If the list is empty, this is skipped and timestamp_base keeps the value from
                // the previous call.
                timestamp_base = startDate!!.time
                for (navModel in navPeroid) {
                    // Each x value is this date's time minus the first date's time, so the first
                    // point sits at x = 0.
                    values.add(Entry(navModel.date!!.time.toFloat() - timestamp_base, navModel.nav.toFloat()))
                }

            }
        }
        // Reusing the first data set keeps its styling and swaps only the points. A new set is
        // built only when the chart has no data yet.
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
            // The fill reaches down to the left axis minimum, which is read each time the fill is
            // drawn.
            set1.fillFormatter = IFillFormatter { _, _ -> lineChartView.axisLeft.axisMinimum }
            set1.fillDrawable = ContextCompat.getDrawable(context, R.drawable.fade_white_sky)
            val dataSets = ArrayList<ILineDataSet>().apply {
                add(set1)
            }
            val data = LineData(dataSets)
            data.setDrawValues(false)
            lineChartView.data = data
        }
        val bm = ChartMarker(MMFManager.context, R.layout.line_chart_marker)
        bm.chartView = lineChartView
        // The marker gets the same base that the x values were offset from.
        bm.baseTime = timestamp_base
        lineChartView.setDrawMarkerViews(true)
        lineChartView.isTouchEnabled = true
        lineChartView.marker = bm
    }


    private var nav_max_var = 0.0
    private var nav_min_var = 0.0
    fun computeMaxMinRange(): PortInfoActivity.ChartRange {
        // This equals (max - min) / 4. For example, max 12 and min 8 give a delta of 1, so the
        // range is 7 to 13. When max equals min, a fixed delta of 1.0 keeps the range from having
        // zero width.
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
            // YTD is removed from a copy, so fundPeriodCate itself keeps all six periods and the
            // tabs show five.
            remove(PERIOD_YTD)
        }
        val adapter = CustomSubTabAdapter(MMFManager.context, tmp, iSubTab)
        instance!!.initialRecyclerView(rvFundPeriod, adapter, LAYOUTMANAGER_GRID, 6)
    }


    fun initialWebviewBase64Param(): ByteArray = EncodingUtils.getBytes(initialWebviewParam(), "BASE64")
    fun initialWebviewParam(): String =
            "".plus("LoginName=" + instance!!.currentUserName)
                    .plus("&bFirst=true")
                    .plus("&lang=en")
                    .plus("&Source=Android")
                    .plus("&ThirdKey=POEMS")
                    .plus("&AppSource=G")


    var currentProfile: AccountProfile? = null

    fun getTextRisk(): String {
        var risk = ""
        // currentProfile must be set. Levels 1 to 8 map to their strings and any other value gives
        // no_data.
        when (currentProfile!!.acceptRiskLevel) {
            1 -> {
                risk = MMFManager.context!!.resources.getString(R.string.risk_level_1)
            }
            2 -> {
                risk = MMFManager.context!!.resources.getString(R.string.risk_level_2)
            }
            3 -> {
                risk = MMFManager.context!!.resources.getString(R.string.risk_level_3)
            }
            4 -> {
                risk = MMFManager.context!!.resources.getString(R.string.risk_level_4)
            }
            5 -> {
                risk = MMFManager.context!!.resources.getString(R.string.risk_level_5)
            }
            6 -> {
                risk = MMFManager.context!!.resources.getString(R.string.risk_level_6)
            }
            7 -> {
                risk = MMFManager.context!!.resources.getString(R.string.risk_level_7)
            }
            8 -> {
                risk = MMFManager.context!!.resources.getString(R.string.risk_level_8)
            }
            else -> {
                risk = MMFManager.context!!.resources.getString(R.string.no_data)
            }
        }
        return risk
    }


    var progressDialog: ProgressDialog? = null

    fun showLoadingDialog(context: Context) {
        // A new dialog is made only when none is showing, so repeated calls never stack spinners.
        if (progressDialog == null || !progressDialog!!.isShowing) {
            progressDialog = ProgressDialog(context)
            progressDialog!!.apply {
                setMessage("please wait...")
                // The user cannot dismiss the spinner; only dismissLoadingDialog closes it.
                setCancelable(false)
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                show()
            }
        }
    }

    fun dismissLoadingDialog() {
        progressDialog?.apply {
            if (isShowing)
                dismiss()
        }
    }


    fun forceLogoutDialog(context: Context) {
        // This runs on the looper of the thread that created this manager. The builder and dialog
        // are cached, so the first context passed in is the one reused later.
        handle.post {
            if (alertBuilder == null) {
                alertBuilder = AlertDialog.Builder(context)
            }
            if (alertDialog == null) {
                alertDialog = alertBuilder!!.setTitle(R.string.oops).setMessage(
                        context.resources.getString(R.string.please_login_again)).setCancelable(
                        false).setNegativeButton(context.getString(R.string.ok),
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }).create()

            }

            // Repeated calls show the single cached dialog at most once.
            if (!alertDialog!!.isShowing) {
                alertDialog!!.show()
            }
        }

    }

    fun convertDate(strDate: String?): String {
        val sdf = SimpleDateFormat(Format.dateCloseupForamt)
        val format2 = SimpleDateFormat(Format.dateSlashFormat)
        // Null or empty input gives "-". Text that does not match the closeup format makes parse
        // throw.
        if (null != strDate && strDate.length > 0) {
            val date = sdf.parse(strDate)
            val dateText = format2.format(date)
            return dateText
        } else {
            return "-"
        }

    }

    open fun showDialog(context: Context, title: Int, message: String) {
        val dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(true).create()
        dialog.show()
    }

    var alertDialog: AlertDialog? = null
    var alertBuilder: AlertDialog.Builder? = null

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
        // Back navigation returns to whatever was in the container before.
        transaction.addToBackStack(null)
        val ret: SimpleFundInfoFragment? = fragment as SimpleFundInfoFragment
        // This does not throw after the state is saved, but the transaction can then be lost. The
        // fragment is returned before the transaction runs.
        transaction.commitAllowingStateLoss()

        return ret!!
    }


    fun getActionTypeNumber(acctNo: String): Int {
        // the last profile with a matching account number wins
        var profile: AccountProfile? = null
        for (item in instance!!.signinDataModel!!.profiles!!) {
            if (item.accountNo == acctNo) {
                profile = item
            }
        }
        var acctType = -1
        if (null != profile) {
            val accountTypes = profile.accountTypes
            if (null != accountTypes) {
                // Only the first account type decides the code. A missing profile, a null type
                // list or an unlisted type gives -1.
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
        // The url must be non-null and contain '?'. For "host/page?a=1&b=2", the base is
        // "host/page" and "a=1&b=2" is posted.
        val index = url!!.indexOf('?')
        val baseUrl = url.substring(0, index)
        val postData = url.substring(index + 1)
        val titleHead = activity.resources.getString(titleId)

        ViewHelper.jsDialogWebView(activity, titleHead, baseUrl, postData)
    }

    fun sumCostInvestValue(grouping: List<Pair<String, List<MutablePortfolioItem>>>): Double {
        // This adds currentValue for every item in every group. An empty list gives 0.0.
        var result = 0.0
        grouping.forEach {
            it.second.forEach {
                result += it.currentValue
            }
        }
        return result
    }

    companion object {
        private var LAYOUTMANAGER_GRID: String = "LAYOUTMANAGER_GRID"

        const val PERIOD_1M:String = "1M"
        const val PERIOD_3M:String = "3M"
        const val PERIOD_6M:String = "6M"
        const val PERIOD_1Y:String = "1Y"
        const val PERIOD_3Y:String = "3Y"
        var PERIOD_YTD:String = "YTD"

        val fundPeriodCate = listOf(PERIOD_1M, PERIOD_3M, PERIOD_6M, PERIOD_1Y, PERIOD_3Y, PERIOD_YTD)

        val DERIVATIVE_CODE = 1
        var CASH_CODE = 2
        var GLOBAL_DERIVATIVE_CODE = 4
        var CREDIT_BALANCE_CODE = 3
        var PREPAID_CODE = 6
        var GLOBAL_EQUITY_CODE = 0
        var PMONEY_CODE = 5


        /**
         * The instance is created on first read, and every later read returns the same object.
         */
        var instance: PortfolioManager? = null
            get() {
                if (null == field)
                    field = PortfolioManager()
                return field
            }
    }
}
