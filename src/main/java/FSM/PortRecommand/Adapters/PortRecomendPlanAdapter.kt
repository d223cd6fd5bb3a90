/*
 * Builds one card per recommended fund plan in a card slider, showing the plan's name, risk label,
 * description, 1, 3, 5 and 10-year average, max and min returns, and a donut chart of how the plan
 * splits across investments. bindVH fills the text views, then points the shared chart field at
 * this card's PieChart, styles it through initChart and fills it through setData, so those two
 * must run after that lookup and in that order. The context saved when a view holder is created is
 * reused by the chart's "nothing selected" toast. Pressing the select button passes the whole plan
 * model to the OnItemClickListener given at construction.
 */
package FSM.PortRecommand.Adapters

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.PortRecommand.Models.FundPlanRecommendInvestModel
import FSM.PortRecommand.Models.PiListItem
import FSM.PortRecommand.Models.PrListItem
import FSM.UI.Utility.Format.Companion.showPercent

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.islamkhsh.CardSliderAdapter
import com.github.mikephil.charting.charts.PieChart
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
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pst.fundsupermart.R

import java.text.NumberFormat

/**
 * Holds the plan list by reference; getItemCount reads its size on each call, so changes to the
 * list show only after the adapter is notified.
 */
class PortRecomendPlanAdapter(
    private val fundPlanRecomendModels: ArrayList<FundPlanRecommendInvestModel>,
    val onItemClicked: OnItemClickListener
) :
    CardSliderAdapter<PortRecomendPlanAdapter.FundPlanRecomendViewHolder>() {
    class FundPlanRecomendViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Refers to the PieChart of whichever card was bound last; bindVH reassigns it before
     * initChart and setData use it.
     */
    private var chart: PieChart? = null

    private var piListItemJson: JsonArray? = null
    lateinit var piListJson: JsonObject
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first view holder is
     * created.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FundPlanRecomendViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fund_plan_recomend_card, parent, false)
        context = parent.context
        return FundPlanRecomendViewHolder(view)
    }

    override fun bindVH(holder: FundPlanRecomendViewHolder, position: Int) {
        val fundPlanRecomend = fundPlanRecomendModels[position]
        chart = holder.itemView.findViewById(R.id.fund_plan_recomend_pie_chart)
        holder.itemView.apply {
            // The label is VISIBLE only when compareTo between the user's riskScoreRate and this
            // plan's prRisk returns 0; any other result sets GONE, so the label takes no space.
            findViewById<TextView>(R.id.tvUserRiskRecommend).visibility =
                if (PortfolioManager.getInstance()!!.riskScoreRate.compareTo(fundPlanRecomend.prListItem.prRisk) == 0) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.fund_plan_recomend_title).text =
                fundPlanRecomend.prListItem.prPackageName
            findViewById<TextView>(R.id.fund_plan_recomend_title_risk).text =
                fundPlanRecomend.prListItem.prNameTh

            findViewById<TextView>(R.id.tvOneYearAvg).text =
                showPercent(fundPlanRecomend.prListItem.pr1YearAvg)
            findViewById<TextView>(R.id.tvOneYearMax).text =
                showPercent(fundPlanRecomend.prListItem.pr1YearMax)
            findViewById<TextView>(R.id.tvOneYearMin).text =
                showPercent(fundPlanRecomend.prListItem.pr1YearMin)

            findViewById<TextView>(R.id.tvThreeYearAvg).text =
                showPercent(fundPlanRecomend.prListItem.pr3YearAvg)
            findViewById<TextView>(R.id.tvThreeYearMax).text =
                showPercent(fundPlanRecomend.prListItem.pr3YearMax)
            findViewById<TextView>(R.id.tvThreeYearMin).text =
                showPercent(fundPlanRecomend.prListItem.pr3YearMin)

            findViewById<TextView>(R.id.tvFiveYearAvg).text =
                showPercent(fundPlanRecomend.prListItem.pr5YearAvg)
            findViewById<TextView>(R.id.tvFiveYearMax).text =
                showPercent(fundPlanRecomend.prListItem.pr5YearMax)
            findViewById<TextView>(R.id.tvFiveYearMin).text =
                showPercent(fundPlanRecomend.prListItem.pr5YearMin)

            findViewById<TextView>(R.id.tvTenYearAvg).text =
                showPercent(fundPlanRecomend.prListItem.pr10YearAvg)
            findViewById<TextView>(R.id.tvTenYearMax).text =
                showPercent(fundPlanRecomend.prListItem.pr10YearMax)
            findViewById<TextView>(R.id.tvTenYearMin).text =
                showPercent(fundPlanRecomend.prListItem.pr10YearMin)
            findViewById<TextView>(R.id.tvRecommandDescript).text =
                fundPlanRecomend.prListItem.prDescription
            // initChart runs before setData, and both act on the chart field that was just set to
            // this card's PieChart.
            initChart(holder, position)
            setData(fundPlanRecomend.prListItem, fundPlanRecomend.piList)
            // Replaces any listener left from an earlier bind of a recycled card, so a click
            // always reports the plan now shown.
            findViewById<Button>(R.id.btnSelectFundRecommend).setOnClickListener {
                onItemClicked.onItemClicked(fundPlanRecomend)
            }
        }
    }

    override fun getItemCount(): Int {
        return fundPlanRecomendModels.size
    }

    /**
     * Configures whichever chart the chart field holds: percent values, a white hole, touch
     * rotation, no entry labels, and a vertical legend at the top right outside the plot.
     */
    private fun initChart(
        holderPlanRecomender: FundPlanRecomendViewHolder,
        position: Int
    ) {
        holderPlanRecomender.itemView.apply {
            chart?.setUsePercentValues(true)
            chart?.getDescription()?.setEnabled(false)
            // Offsets are left, top, right, bottom; the 50 on the right leaves room for the legend
            // drawn outside the chart.
            chart?.setExtraOffsets(5f, 10f, 50f, 5f)
            chart?.setDragDecelerationFrictionCoef(0.95f)
            chart?.setDrawHoleEnabled(true)
            chart?.setHoleColor(Color.WHITE)
            chart?.setTransparentCircleColor(Color.WHITE)
            chart?.setTransparentCircleAlpha(110)
            chart?.holeRadius = 70f
            chart?.transparentCircleRadius = 40f
            chart?.setDrawCenterText(true)
            chart?.rotationAngle = 0f
            // enable rotation of the chart by touch
            chart?.setRotationEnabled(true)
            chart?.setHighlightPerTapEnabled(true)
            chart?.setDrawEntryLabels(false)
            // add a selection listener
            chart?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {

                }
                // Tapping empty space clears the selection and shows a toast using the context
                // saved in onCreateViewHolder.
                override fun onNothingSelected() {
                    Toast.makeText(context, "Please select pie entry", Toast.LENGTH_LONG).show()
                }
            })
            val l: Legend = chart!!.legend
            l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            l.orientation = Legend.LegendOrientation.VERTICAL
            l.setDrawInside(false)
            l.xEntrySpace = 7f
            l.yEntrySpace = 0f
            l.yOffset = 0f

            // entry label styling
            chart?.setEntryLabelColor(Color.WHITE)
            chart?.setEntryLabelTextSize(12f)
            // Only the centre-text paint is recoloured, to black, so centre text stays readable on
            // the white hole.
            if (chart?.getRenderer() != null) {
                val piechartRenderer: PieChartRenderer = chart?.getRenderer() as PieChartRenderer
                val centerTextPaint: TextPaint = piechartRenderer.getPaintCenterText()
                centerTextPaint.color = Color.BLACK
            }
        }
    }

    private var nfPercent: NumberFormat? = null
    /**
     * Turns the plan's prInvestment list into pie slices: each item's piIndex looks up a
     * PiListItem in piList, whose piNameEn labels the slice and whose piColor colours it, while
     * piRatio sets its size. Slice sizes are proportional, so ratios 30 and 10 draw 75% and 25% of
     * the circle.
     */
    private fun setData(fundPlanRecomend: PrListItem, piList: Map<String, PiListItem>) {
        val entries = ArrayList<PieEntry>()

        val colorsPie= ArrayList<Int>()
        try {
            // A null prInvestment, a piIndex missing from piList, or an unparseable piColor ends
            // the loop. Slices added before that point are then discarded.
            for (i in 0 until fundPlanRecomend.prInvestment!!.size) {
                var pieData : PiListItem = piList[fundPlanRecomend.prInvestment[i].piIndex]!!

                // Because i always equals the current list size, adding at index i keeps slice
                // order the same as prInvestment order.
                entries.add(
                    i,
                    PieEntry(
                        fundPlanRecomend.prInvestment[i].piRatio.toFloat(),
                        pieData.piNameEn
                    )
                )


                // colorsPie grows in step with entries, so slice i gets colour i.
                colorsPie.add(
                    Color.parseColor(pieData.piColor.toString())
                )
            }
        }catch (ex:Exception){
            Log.e("PortRecomendPlanAdapter", "Cannot build pie data for plan", ex)
            // Both lists are cleared together, so a failed plan draws an empty chart.
            entries.clear()
            colorsPie.clear()
        }


        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f
        // Values and entry labels are both off, so slices are told apart only through the legend,
        // which pairs each piNameEn with its colour.
        dataSet.setDrawValues(false)

        // The extra colour is always added, so the colour list is never empty. It goes past the
        // last entry.
        colorsPie.add(ColorTemplate.getHoloBlue())
        // With zero entries the holo blue is the only colour in the list.
        dataSet.setColors(colorsPie)
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(chart))
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        // Clearing highlights after new data drops any slice selected while a recycled card showed
        // an earlier plan.
        chart?.setData(data)
        // undo all highlights
        chart?.highlightValues(null)
    }

    private fun generateCenterSpannableText(ratio: String): SpannableString {
        val s = SpannableString(ratio)
        s.setSpan(RelativeSizeSpan(2f), 0, s.length, 0)
        s.setSpan(StyleSpan(Typeface.NORMAL), 0, s.length, 0)
        s.setSpan(ForegroundColorSpan(Color.BLACK), 0, s.length, 0)
        return s
    }

    /**
     * Receives the full FundPlanRecommendInvestModel, with its prListItem and piList, of the card
     * whose button was pressed.
     */
    interface OnItemClickListener {
        fun onItemClicked(fundPlanSelected: FundPlanRecommendInvestModel)
    }
}
