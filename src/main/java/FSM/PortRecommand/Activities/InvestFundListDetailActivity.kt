/*
 * Shows a recommended fund plan and hands it on to the next step. onCreate reads the start amount,
 * the monthly amount and the plan model from the intent, then draws the allocation ratios as a pie
 * chart. It also builds one per-fund list for each nonzero amount, splitting that amount by each
 * fund's ratio, and shows each list as a swipe tab. The Next button compares each fund's risk with
 * the user's accepted level, and any fund above it sends the user through
 * FundListRiskAcceptActivity first. nextStep passes both lists to CreatePortRecommendActivity. The
 * two lists are filled once and then changed in place when a fund code is swapped.
 */
package FSM.PortRecommand.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.PortRecommand.Dialogs.FundBottomSheetDialog
import FSM.PortRecommand.Fragments.InvestFundListFragment
import FSM.PortRecommand.Models.FundPlanRecommendInvestDetailModel
import FSM.PortRecommand.Models.FundPlanRecommendInvestModel
import FSM.PortRecommand.Models.FundRiskModel
import FSM.PortRecommand.Models.PiListItem
import FSM.PortRecommand.Models.PrListItem
import FSM.UI.Activities.RiskInfoActivity
import FSM.UI.Adapters.FragmentSwipeTabAdapter
import FSM.UI.Utility.ViewHelper

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pst.fundsupermart.R

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector

import io.realm.Realm

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_fund_recommend_invest_detail.*

class InvestFundListDetailActivity : PortRecommendBaseActivity(),
    FundBottomSheetDialog.ItemClickListener {

    // Rebuilt on every showInvestDetail call, so the old fragments are dropped each time the tabs
    // are refreshed.
    private lateinit var adapter: FragmentSwipeTabAdapter
    private lateinit var startInvest: String
    private lateinit var monthInvest: String
    private lateinit var fundPlanRecommend: FundPlanRecommendInvestModel

    // Opened in onCreate and closed in onDestroy; initInvestDetail and onItemClick use it for fund
    // lookups.
    lateinit var realm : Realm

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    // Filled only when showInvestDetail runs with firstShow true. The same list object goes to the
    // start-invest fragment and to nextStep, so a fund code changed in onActivityResult is seen by
    // both.
    private var arrayListPortRecommendStartInvestModel: ArrayList<FundPlanRecommendInvestDetailModel> = arrayListOf()
    private var arrayListPortRecommendMonthInvestModel: ArrayList<FundPlanRecommendInvestDetailModel> = arrayListOf()

    // Injection runs before super.onCreate. The Realm instance is opened before showInvestDetail,
    // because initInvestDetail reads funds through it.
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_recommend_invest_detail)

        realm = Realm.getDefaultInstance()
        
        initActionbar(resources.getString(R.string.port_recommend))

        // All three extras are required; a missing one makes the !! throw and the activity fails
        // to start.
        startInvest = intent.getStringExtra("StartInvest")!!
        monthInvest = intent.getStringExtra("MonthInvest")!!
        fundPlanRecommend = intent.getParcelableExtra<FundPlanRecommendInvestModel>("fundPlanRecommend")!!

        initChart()
        setData(fundPlanRecommend.prListItem, fundPlanRecommend.piList)

        // Only this call passes true, so the per-fund lists are built once.
        showInvestDetail(true)

        // The tabs are bound after showInvestDetail has given the pager its adapter, so they show
        // one title per added fragment.
        tabsFundPlanInvestDetail.setupWithViewPager(vpFundPlanInvestDetail)


        btnPortRecommendInvestDetailNext.setOnClickListener{

            val arrayFundAlertRisk : ArrayList<FundRiskModel> = arrayListOf()
            val portManager = PortfolioManager.getInstance()!!
            var riskForexLv = portManager.aecceptRiskForex

            // Collect the funds whose risk is above the user's accepted risk level
            val riskLevel = portManager.riskScoreRate
            // Both the start-invest and monthly lists are checked, each fund code once. A fund is
            // flagged when its risk level is strictly above the user's riskScoreRate. Its risk
            // text must parse as an integer.
            for(risk in (arrayListPortRecommendStartInvestModel + arrayListPortRecommendMonthInvestModel).distinctBy { it.fundCode }){

                if( riskLevel < risk.risk.toInt()){
                    arrayFundAlertRisk.add(FundRiskModel(risk.fundCode,risk.risk,true, portManager.aecceptRiskForex ))
                }

            }


            // Example: with riskScoreRate 4 and funds rated 5 and 3, only the fund rated 5 is
            // flagged, so the accept screen opens. When nothing is flagged, the flow goes straight
            // on.
            if(arrayFundAlertRisk.size > 0){
                showAcceptRiskActivity(arrayFundAlertRisk)
            } else {
                nextStep()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    // The request code it uses sends an OK result back into onActivityResult, which then calls
    // nextStep.
    private fun showAcceptRiskActivity(arrayFundAlertRisk : ArrayList<FundRiskModel> ) {

        val intent = Intent(this, FundListRiskAcceptActivity::class.java)
        intent.putParcelableArrayListExtra(AppContext.ARG_FUND_LIST_RISK, arrayFundAlertRisk)

        startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_PORT_RECOMMEND)

    }

    // Only RESULT_OK is handled. The branch is chosen by request code: the risk-accept screen, the
    // next-step screen, or any other caller that returns a position and a symbol.
    override fun  onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult( requestCode, resultCode, data )

        if( resultCode == Activity.RESULT_OK ) {

            if (requestCode == AppContext.ACTIVITY_REQUEST_PORT_RECOMMEND) {

                nextStep()

            } else if (requestCode == AppContext.ARG_TAX_SAVING_REQUEST_CODE) {

                if( data == null )
                    return

                // A missing flag reads as false, so the activity stays open.
                val forceLogout = data.getBooleanExtra( AppContext.ACTION_FORCE_LOGOUT, false )

                if( forceLogout ) {

                    // Passes the same data back to the caller before finishing, so the
                    // force-logout request keeps moving back through the screens.
                    setResult( Activity.RESULT_OK, data )
                    finish()
                }

            } else {

                if( data == null )
                    return

                // When the position is missing it reads as -1. getOrNull then gives null and
                // neither list changes; with an index in range, a missing symbol makes the !!
                // throw.
                val tabIndex = data.getIntExtra("position",-1)
                val fundSymbol = data.getStringExtra("symbol")

                // Both lists get the same symbol at the same index. For example, position 1
                // replaces the second fund in both the start and the monthly list.
                arrayListPortRecommendStartInvestModel.getOrNull(tabIndex)?.fundCode = fundSymbol!!
                arrayListPortRecommendMonthInvestModel.getOrNull(tabIndex)?.fundCode = fundSymbol!!

                // False keeps the changed lists as they are and only rebuilds the tabs, so the
                // swapped fund code is shown.
                showInvestDetail(false)

            }
        }
    }

    // A tab is added only for an amount that is not zero. For example, start "0" and monthly
    // "1000" give a single monthly tab. firstShow guards the list building, because
    // initInvestDetail appends and a second run would add every fund twice.
    private fun showInvestDetail( firstShow: Boolean ) {

        adapter = FragmentSwipeTabAdapter(supportFragmentManager)

            if(startInvest.toDouble() != 0.0){
            if( firstShow ) {
                initInvestDetail(fundPlanRecommend, startInvest.toDouble(), arrayListPortRecommendStartInvestModel)
            }

            adapter.addFragment(
                InvestFundListFragment(fundPlanRecommend, arrayListPortRecommendStartInvestModel, startInvest.toDouble() ),
                "เงินลงทุนตั้งต้น"
            )
            }
            if(monthInvest.toDouble() != 0.0){
                if( firstShow ) {
                    initInvestDetail(fundPlanRecommend, monthInvest.toDouble(), arrayListPortRecommendMonthInvestModel)
                }
                adapter.addFragment(
                    InvestFundListFragment(fundPlanRecommend, arrayListPortRecommendMonthInvestModel, monthInvest.toDouble() ),
                    "เงินลงทุนต่อเดือน"
                )
            }

        vpFundPlanInvestDetail.adapter = adapter
    }

    // Appends one row per prInvestment entry, in order. The fund comes from piList by the entry's
    // piIndex, and its risk comes from the Realm fund record. The amount is invest × piRatio /
    // 100. For example, 10000 with ratio 30 gives 3000.
    private fun initInvestDetail( fundPlanRecommend: FundPlanRecommendInvestModel, invest: Double ,arrayListPortRecommendInvestModel: ArrayList<FundPlanRecommendInvestDetailModel>){


        val size = fundPlanRecommend.prListItem!!.prInvestment!!.size

        for(i in 0 until size){

            val fundPlanRecommendInvest = FundPlanRecommendInvestDetailModel()
            val fundCat = fundPlanRecommend.piList[fundPlanRecommend.prListItem?.prInvestment?.get(i)?.piIndex]
            fundPlanRecommendInvest?.fundCode = fundCat?.fundCode.toString()
            fundPlanRecommendInvest?.piNameEn = fundCat?.piNameEn.toString()

            // Looks up the fund record by code; its risk is stored as text and later parsed by the
            // Next button's risk check.
            val fund = MMFManager.getInstance(MMFManager.getContext()!!).getRepository()!!.getFund(realm,fundCat?.fundCode.toString())
            fundPlanRecommendInvest?.risk = fund?.risk.toString()
            fundPlanRecommendInvest?.invest = invest.times((fundPlanRecommend.prListItem?.prInvestment?.get(i)?.piRatio!!.toDouble()/100))
            // Holds the category's color text, not a category name.
            fundPlanRecommendInvest?.fundCat = fundCat?.piColor.toString()
            arrayListPortRecommendInvestModel.add(fundPlanRecommendInvest!!)

        }

    }

    // The toolbar home arrow closes this screen; other items go to the base class.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    // Percent values are on, the hole is wide at radius 70, and slice labels and values are
    // hidden. The legend names the slices, and a tap shows the slice's value in the center.
    private fun initChart() {

        fund_plan_recomend_invest_pie_chart?.setUsePercentValues(true)
        fund_plan_recomend_invest_pie_chart?.description?.isEnabled = false
        // The right offset of 50 is the widest margin, on the side where the legend is placed.
        fund_plan_recomend_invest_pie_chart?.setExtraOffsets(5f, 10f, 50f, 5f)

        fund_plan_recomend_invest_pie_chart?.dragDecelerationFrictionCoef = 0.95f

        fund_plan_recomend_invest_pie_chart?.isDrawHoleEnabled = true
        fund_plan_recomend_invest_pie_chart?.setHoleColor(Color.WHITE)

        fund_plan_recomend_invest_pie_chart?.setTransparentCircleColor(Color.WHITE)
        fund_plan_recomend_invest_pie_chart?.setTransparentCircleAlpha(110)

        fund_plan_recomend_invest_pie_chart?.holeRadius = 70f
        fund_plan_recomend_invest_pie_chart?.transparentCircleRadius = 40f

        fund_plan_recomend_invest_pie_chart?.setDrawCenterText(true)

        fund_plan_recomend_invest_pie_chart?.rotationAngle = 0f
        // enable rotation of the chart by touch
        fund_plan_recomend_invest_pie_chart?.isRotationEnabled = true
        fund_plan_recomend_invest_pie_chart?.isHighlightPerTapEnabled = true

        // add a selection listener
        fund_plan_recomend_invest_pie_chart?.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            // The center shows the entry's raw y value, which is the piRatio set in setData. For
            // example, ratio 30 shows as "30.0%".
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // show the selected value in the center of the chart
                if (e == null)
                    return

                fund_plan_recomend_invest_pie_chart!!.setDrawCenterText(true)
                fund_plan_recomend_invest_pie_chart!!.centerText = generateCenterSpannableText(e.y.toString() + "%")
                fund_plan_recomend_invest_pie_chart!!.setCenterTextSize(10f)
                fund_plan_recomend_invest_pie_chart!!.notifyDataSetChanged()
                fund_plan_recomend_invest_pie_chart!!.invalidate()

                // The cast assumes the chart uses the default pie renderer; it then sets the
                // center-text paint to black.
                val renderer = fund_plan_recomend_invest_pie_chart?.renderer as PieChartRenderer
                val paintCenter = renderer.paintCenterText
                paintCenter.color = Color.BLACK

            }

            // Called when a tap lands outside any slice.
            override fun onNothingSelected() {
                Toast.makeText(this@InvestFundListDetailActivity, "Please select pie entry", Toast.LENGTH_LONG).show()
            }
        })

        // The legend sits top-right, stacked vertically, outside the drawing area.
        val l = fund_plan_recomend_invest_pie_chart?.legend
        l!!.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f

        // entry label styling
        fund_plan_recomend_invest_pie_chart?.setEntryLabelColor(Color.WHITE)
        fund_plan_recomend_invest_pie_chart?.setEntryLabelTextSize(12f)
        fund_plan_recomend_invest_pie_chart?.setDrawEntryLabels(false)


    }

    // Makes one slice per prInvestment entry, in order: its value is piRatio, its label is the
    // category's English name and its color is parsed from piColor. A missing category or color
    // text that does not parse ends the loop, and the slices added before it are kept.
    private fun setData( fundPlanRecomend: PrListItem, piList: Map<String,PiListItem> ){

        val entries = ArrayList<PieEntry>()
        val colors  = ArrayList<Int>()

        try {

            for (i in 0 until fundPlanRecomend.prInvestment!!.size) {

                val piSet = piList[fundPlanRecomend.prInvestment!![i].piIndex.toString()]
                // Inserting at i works because the slices are added in order from index 0.
                entries.add(i, PieEntry(fundPlanRecomend.prInvestment!![i].piRatio.toFloat(), piSet!!.piNameEn))
                colors.add(  Color.parseColor( piSet.piColor.toString()))
            }

        }catch (e: Exception){
            // No data
        }

        val dataSet = PieDataSet(entries, "")

        dataSet.setDrawIcons(false)

        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f

        dataSet.setDrawValues(false)

        // Goes after the per-slice colors, so it only colors slices past them. It also keeps the
        // color list non-empty when there are no slices.
        colors.add(ColorTemplate.getHoloBlue()!!)

        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter( fund_plan_recomend_invest_pie_chart))
        data.setValueTextSize(11f)
        data.setValueTextColor( Color.WHITE )

        fund_plan_recomend_invest_pie_chart?.data= data

        // undo all highlights
        fund_plan_recomend_invest_pie_chart?.highlightValues(null)

    }

    // Applies double size, normal style and gray color to the whole text.
    private fun generateCenterSpannableText( ratio: String): SpannableString {

        val s = SpannableString( ratio )
        s.setSpan(RelativeSizeSpan(2f), 0, s.length, 0)
        s.setSpan(StyleSpan(Typeface.NORMAL), 0, s.length, 0)
        s.setSpan(ForegroundColorSpan(Color.GRAY), 0, s.length, 0)

        return s

    }

    // The last entry of the saved history is taken as the current fund, so the history must not be
    // empty. The clicked text is matched against localized resource strings, so the sheet's labels
    // must equal them exactly. The prospectus and factsheet choices build a link for the chosen
    // language and open it.
    override fun onItemClick(item: String) {

        val fundHistorys = MMFManager.getInstance(MMFManager.getContext()!!).savedHistory
        val selectedFund = fundHistorys?.size?.minus(1)


        var link : String? = null

        when(item){

            resources.getString(R.string.Prospectus_full) -> {
                link = PortfolioManager.getInstance()?.getProspectusURLString(fundHistorys?.get(selectedFund!!),"th","full")!!
                openWithActionView(link)
            }

            resources.getString(R.string.Prospectus_abridged) -> {
                link = PortfolioManager.getInstance()?.getProspectusURLString(fundHistorys?.get(selectedFund!!),"th","summary")!!
                openWithActionView(link)
            }

            resources.getString(R.string.fund_factsheet_th) -> {
                link = PortfolioManager.getInstance()?.getFundFactsheetURLString(fundHistorys?.get(selectedFund!!),"th")!!
                openWithActionView(link)
            }


            resources.getString(R.string.fund_factsheet_en) -> {
                link = PortfolioManager.getInstance()?.getFundFactsheetURLString(fundHistorys?.get(selectedFund!!),"en")!!
                openWithActionView(link)
            }

            resources.getString(R.string.comparison_of_operating_results) -> {
                link = PortfolioManager.getInstance()?.getFundBenchmarkURLString()!!
                openWithActionView(link)
            }

            resources.getString(R.string.terms_and_conditions) -> {
                ViewHelper.alertTermsAndConditions(this)
            }


            resources.getString(R.string.caution_th) -> {
                ViewHelper.alertCaution(this)
            }

            resources.getString(R.string.risk_level) -> {
                // Looks up the fund record through Realm to pass its risk level to
                // RiskInfoActivity.
                val fundCode = MMFManager.getInstance(MMFManager.getContext()!!).getRepository()!!.getFund(realm,fundHistorys?.get(selectedFund!!))
                val intent = Intent(this, RiskInfoActivity::class.java)
                intent.putExtra(AppContext.ARG_RISK_LV, fundCode!!.risk)
                startActivity(intent)
            }

            // Cancel only closes the sheet.
            resources.getString(R.string.cancel) ->{

            }

        }

    }

    // Each flag shows both the Thai and the English warning blocks for its kind of risk. Accept
    // continues with nextStep; Decline has no listener, so it only closes the dialog.
    fun showRiskAlertDialog(showRiskAlert: Boolean, aecceptRiskForex: Boolean) {


        val builder = MaterialAlertDialogBuilder( this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.risk_warning,null,false) as LinearLayout

        if (showRiskAlert) {
            dialogView.findViewById<LinearLayout>(R.id.loWarnningRiskTH)
                    .visibility = View.VISIBLE
            dialogView.findViewById<LinearLayout>(R.id.loWarnningRiskEN)
                    .visibility = View.VISIBLE
        }

        if (aecceptRiskForex) {

            dialogView.findViewById<LinearLayout>(R.id.loWarnningForexTH)
                    .visibility = View.VISIBLE
            dialogView.findViewById<LinearLayout>(R.id.loWarnningForexEn)
                    .visibility = View.VISIBLE
        }

        builder.setView(dialogView)
                .setPositiveButton(
                        "Accept"
                ) { dialog, which ->
                    nextStep()
                }
                .setNegativeButton("Decline",null)
                .show()

    }


    // Sends the amounts as the same raw strings and both per-fund lists. Its request code makes a
    // force-logout result from the next screen finish this one as well.
    fun nextStep(){


        val intent = Intent(this, CreatePortRecommendActivity::class.java)
        intent.putExtra("StartInvest",startInvest)
        intent.putExtra("MonthInvest",monthInvest)
        intent.putParcelableArrayListExtra("fundListPlanRecommendStart", arrayListPortRecommendStartInvestModel)
        intent.putParcelableArrayListExtra("fundListPlanRecommendMonth", arrayListPortRecommendMonthInvestModel)

        startActivityForResult( intent, AppContext.ARG_TAX_SAVING_REQUEST_CODE )

    }
}
