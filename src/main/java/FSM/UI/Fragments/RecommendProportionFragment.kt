/*
 * Shows one recommended portfolio split, received as the "obj" argument, as a pie chart and a
 * list, both sorted by ratio with the largest first. Each slice's colour comes from matching its
 * risk label against localized string resources. A model with an empty desc takes the no-data path
 * and passes its title instead. Either way the host activity is cast to ProportionActivity and
 * told whether a chart is shown, so the fragment only works inside that activity.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.PortRecommendModel
import FSM.Data.Model.RatioGraph
import FSM.UI.Activities.ProportionActivity
import FSM.UI.Adapters.ProportionRecommendAdapter
import FSM.UI.Utility.PieChartHelper

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.pst.fundsupermart.R

class RecommendProportionFragment : Fragment() {
    /**
     * Sets up the chart view, and must be called before initDataChart fills the data.
     */
    var pieHelper = PieChartHelper()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_proportion_current, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the argument is missing or is not a PortRecommendModel.
        val recommendModel: PortRecommendModel = requireArguments().getParcelable<Parcelable>("obj") as PortRecommendModel
        // An empty desc selects the no-data branch, with the model title as the message.
        if (recommendModel.desc != "") {
            hasDataChart(true)
            // Copies graph and sorts by ratio, largest first; ratios 20, 50, 30 become 50, 30, 20.
            // The graph!! throws if there is no graph.
            val ratioSortedList: List<RatioGraph> =
                ArrayList<RatioGraph>().also { it.addAll(recommendModel.graph!!) }
                    .sortedByDescending { it.ratio }
            pieHelper.initChartById(requireView().findViewById(R.id.pchart_proportion_risk))
            initDataChart(
                ratioSortedList,
                requireView().findViewById(R.id.pchart_proportion_risk)
            )
            // The list gets the same sorted order as the chart, so row i matches slice i.
            initProportionRecyclerView(ratioSortedList)
            (activity as ProportionActivity).setRecommendUIHasChart(true)
        } else {
            hasDataChart(false, recommendModel.title)
            (activity as ProportionActivity).setRecommendUIHasChart(false, recommendModel.title)
        }
    }


    /**
     * The false branch hides only the data-and-chart layout.
     */
    private fun hasDataChart(hasDataChart: Boolean, noDataMsg: String = "") {

        if (hasDataChart) {
            requireView().findViewById<LinearLayout>(R.id.loDataAndChart).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.loNoChart).visibility = View.GONE

        } else {
            requireView().findViewById<LinearLayout>(R.id.loDataAndChart).visibility = View.GONE


        }
    }

    private fun initProportionRecyclerView(sortedList: List<RatioGraph>) {
        // The cast widens the adapter to the generic type that initialRecyclerView takes.
        val adapter = ProportionRecommendAdapter(activity!!, sortedList) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        PortfolioManager.instance!!.initialRecyclerView(requireView().findViewById(R.id.rvRiskProportion), adapter, hasFixedSize = false)
    }

    fun initDataChart(recommendList: List<RatioGraph>, chartLayout: PieChart) {


        // Entries and colors fill by the same index, so slice i gets colors[i].
        val pieEntries: MutableList<PieEntry> = ArrayList()
        val colors: MutableList<Int> = java.util.ArrayList()
        //assign a pie data set

        recommendList.forEachIndexed() { index, item ->
            pieEntries.add(index, PieEntry(item.ratio.toFloat(), item.risk))
            // A label with no known colour gets -1.
            colors.add(getColorRisk(item.risk))
        }

        val pieDataSet = PieDataSet(pieEntries, "")
        // Appends one colour after the per-item ones, so colors has one more entry than there are
        // slices.
        colors.add(ColorTemplate.getHoloBlue())
        pieDataSet.setDrawIcons(false);
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(MPPointF(0f, 40f));
        pieDataSet.setSelectionShift(5f);
        // Slice values are hidden, though the formatter and text style below still attach to the
        // data.
        pieDataSet.setDrawValues(false)
        pieDataSet.setColors(colors)

        //create pie data object
        val pieData = PieData(pieDataSet)
        // PercentFormatter is bound to the chart it formats.
        pieData.setValueFormatter(PercentFormatter(chartLayout))
        pieData.setValueTextSize(11f)
        pieData.setValueTextColor(Color.WHITE)
        chartLayout.setData(pieData)
        // Passing null clears any highlighted slice.
        chartLayout.highlightValues(null)
    }

    /**
     * Matches on localized resource text, so riskLv must equal the string in the current locale.
     * Any other value yields -1, the int form of opaque white.
     */
    private fun getColorRisk(riskLv: String): Int {
        return when (riskLv) {
            resources.getString(R.string.china_equity_txt) -> resources.getColor(R.color.china_equity_color)
            resources.getString(R.string.global_equity_txt) -> resources.getColor(R.color.global_equity_color)
            resources.getString(R.string.thai_eq_large_cap_txt) -> resources.getColor(R.color.thai_eq_large_cap_color)
            resources.getString(R.string.property_thai_and_foreign_txt) -> resources.getColor(R.color.property_thai_and_foreign_color)
            resources.getString(R.string.mid_term_general_txt) -> resources.getColor(R.color.mid_term_general_color)
            resources.getString(R.string.short_term_general_txt) -> resources.getColor(R.color.short_term_general_color)
            resources.getString(R.string.money_market_general_txt) -> resources.getColor(R.color.money_market_general_color)
            else -> -1
        }
    }

    private fun sortPercentage(riskList: Map<String, List<MutablePortfolioItem>>): List<Pair<String, List<MutablePortfolioItem>>> {
        // Orders groups by item count, largest first; {"A": 2 items, "B": 1 item} gives A then B,
        // and groups with equal counts keep their map order.
        return riskList.toList().sortedByDescending { (_, value) -> value.count() }
    }


}
