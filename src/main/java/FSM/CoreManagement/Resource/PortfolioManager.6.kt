package FSM.CoreManagement.Resource

import FSM.Data.Model.ATSInfoModel
import FSM.Data.Model.ATSPaymentOption
import FSM.Data.Model.BasketEstModel
import FSM.Data.Model.FundBasketModel
import FSM.Data.Model.KeeperPurchaseModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.NavModel
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.UI.Utility.Format
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pst.fundsupermart.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class PortfolioManager {

    private var BBL: String? = null
    private var KBANK: String? = null
    private var KTB: String? = null
    private var SCBT: String? = null
    private var TTB: String? = null
    private var SCB: String? = null
    private var CIMBT: String? = null
    private var UOBT: String? = null
    private var BAY: String? = null
    private var GSB: String? = null
    private var TBANK: String? = null
    private var TISCO: String? = null
    private var KKP: String? = null
    private var LH: String? = null
    private var OTHER: String? = null

    private var PST: String? = null

    private var nav_max_var: Double = 0.0
    private var nav_min_var: Double = 0.0
    var timestamp_base: Long = 0

    private var user_ats_info: ArrayList<ATSInfoModel>? = null

    /**
     * Branches are checked top to bottom and the first equal field wins, so a code held by two
     * fields maps to the earlier one, and a null bankCode matches the first field that is still
     * null.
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

        // Reached when no field equals bankCode.
        return R.drawable.bank_default
    }

    fun sendBroadCastFundPurchase(
        action: String,
        tradeType: Char = 'B',
        objPresubmit: PreSubmitOrderInfo? = null
    ) {
        val intent = Intent(action)
        intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, tradeType)
        intent.putExtra(AppContext.ARG_PRESUBMIT_OBJ, objPresubmit)
        // Delivered only to receivers in this process. Throws if MMFManager.context is unset.
        LocalBroadcastManager.getInstance(MMFManager.context!!).sendBroadcast(intent)
    }

    /**
     * Each list is copied into a new ArrayList, so later changes to the result do not touch the
     * input lists.
     */
    fun <T> convertMapToHash(mapObj: Map<String, List<T>>): HashMap<String, ArrayList<T>> {
        val out: HashMap<String, ArrayList<T>> = HashMap()
        for (item in mapObj) {
            out[item.key] = ArrayList(item.value)
        }
        return out
    }

    fun getRiskScoreRate(): Int {

        // Throws when there is no account profile or its riskScore is null.
        val riskScore = getAccountProfile()?.riskScore!!

        if (riskScore in 1..15)
            return 4

        if (riskScore in 16..22)
            return 5

        // Scores below 1 or above 30 fall through to 8, the same as 31.
        return if (riskScore in 23..30) 7 else 8
    }

    fun getRiskScoreString(): String {

        return when (getRiskScoreRate()) {
            1 -> MMFManager.context!!.getString(R.string.risk_level_1)
            2 -> MMFManager.context!!.getString(R.string.risk_level_2)
            3 -> MMFManager.context!!.getString(R.string.risk_level_3)
            4 -> MMFManager.context!!.getString(R.string.risk_level_4)
            5 -> MMFManager.context!!.getString(R.string.risk_level_5)
            6 -> MMFManager.context!!.getString(R.string.risk_level_6)
            7 -> MMFManager.context!!.getString(R.string.risk_level_7)
            8 -> MMFManager.context!!.getString(R.string.risk_level_8)
            else -> MMFManager.context!!.getString(R.string.no_data)
        }
    }

    fun getAecceptRiskForex(): Boolean {
        // Throws when there is no account profile.
        return getAccountProfile()!!.acceptRiskForex
    }

    fun getAecceptRiskForexString(): String {

        return if (getAccountProfile()?.acceptRiskForex!!)
            MMFManager.context!!.getString(R.string.accept)
        else MMFManager.context!!.getString(R.string.decline)
    }

    fun clearPortVar() {
        allPortinAcct.clear()
    }

    fun getATSPaymentOption(ptype: String?, bankCode: String?): ATSPaymentOption? {

        // The match is case-sensitive. A null ptype returns null without reading bankCode.
        if (ptype.equals(AppContext.ATS, false)) {
            //assume bankCode has ATS String
            val firstSplitter = " "
            // bankCode is expected as "<prefix> <serial>". With no space, index 1 throws, and a
            // null bankCode throws too.
            val splitCardInfo = bankCode?.split(firstSplitter)
            val cardSerialNo = splitCardInfo!![1]

            // The first ATS entry whose displayBankAccountNo occurs inside the serial is returned,
            // so list order decides between overlapping numbers.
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
     * Every fund code in the basket must already have an entry in preorderSubmitList, or this
     * throws. A malformed orderdate throws ParseException.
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

    fun convertToDataList(hashEstDate: Map<String, List<FundBasketModel>>): ArrayList<BasketEstModel> {
        val out: ArrayList<BasketEstModel> = ArrayList()

        // Output order follows the map's iteration order.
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

        // Parsed with the default locale. A null preOrderDate makes after() throw.
        val orderDate = SimpleDateFormat(Format.dateSlashFormat).parse(orderDate)

        // On equal dates the pre-order date is kept.
        return if (orderDate.after(preOrderDate)) orderDate else preOrderDate
    }

    /**
     * Any other type character leaves both baskets untouched.
     */
    fun clearKeeper(type: Char) {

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

        // 0 marks an unrecognised trade character.
        return 0
    }

    fun clearKeeper() {
        keeper_basket_buy.clear()
        keeper_basket_sell.clear()
    }

    fun setupOrderType(tv: TextView, txType: Int) {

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

            // An unknown type clears the background and text, so a recycled view keeps no earlier
            // status.
            tvStr = ""
        }

        tv.setBackgroundDrawable(tvBg)
        tv.text = tvStr

    }

    fun checkSymFundCode(_fundCode: String): String {
        // For example, "ABC/D" becomes "ABC_D".
        return _fundCode.replace("/", "_")
    }

    fun setupChart(
        context: Context,
        lineChartView: LineChart,
        navPeroid: ArrayList<NavModel>,
        chartValueSelectedListener: OnChartValueSelectedListener
    ) {

        // An empty series throws at the !! below.
        val max_var = navPeroid.maxByOrNull { point -> point.nav }
        val min_var = navPeroid.minByOrNull { point -> point.nav }
        // The extremes are stored before computeMaxMinRange runs, so they come from this series
        // and not the previous chart.
        nav_max_var = max_var!!.nav
        nav_min_var = min_var!!.nav

        // background color
        lineChartView.setBackgroundColor(Color.WHITE)
        lineChartView.description.isEnabled = false
        lineChartView.setTouchEnabled(true)
        lineChartView.setDrawGridBackground(false)
        // Touch stays on while drag and zoom are off, so values can be tapped but the view stays
        // fixed.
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
        val rangeY = computeMaxMinRange()
        // Fixed bounds stop the axis from auto-scaling to the data.
        leftAxis.axisMaximum = rangeY.max_range.toFloat()
        leftAxis.axisMinimum = rangeY.min_range.toFloat()
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)

        // add data
        this.setDataLine(context, navPeroid, lineChartView)
        // Duration in milliseconds.
        lineChartView.animateX(500)

        val l: Legend = lineChartView.legend
        l.isEnabled = false

    }

    /**
     * The two-digit year cannot tell centuries apart. SimpleDateFormat is not thread-safe, so this
     * shared instance should be used from one thread.
     */
    val dateFormatter = SimpleDateFormat("dd/MM/yy")
    fun getFormatter(): ValueFormatter = formatter

    private val allPortinAcct = arrayListOf<MutablePortfolioItem>()

    private val preorderSubmitList = HashMap<String, PreSubmitOrderInfo>()
    private val keeper_basket_buy = ArrayList<KeeperPurchaseModel>()
    private val keeper_basket_sell = ArrayList<KeeperPurchaseModel>()

}
