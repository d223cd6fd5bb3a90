package FSM.UI.Fragments

import FSM.Data.Model.MutablePortfolioItem
import FSM.UI.Utility.PieChartHelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.mikephil.charting.charts.PieChart

import dagger.android.support.DaggerFragment

/**
 * Shows one pie chart, set up by PieChartHelper, with a slice per risk level of the grouped items
 * passed as the "obj" argument (the HashMap form CurrentProportionFragment sends).
 */
class PieChartFragment : DaggerFragment() {

    private val pieHelper = PieChartHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return PieChart(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chart = view as PieChart
        pieHelper.initChartById(chart)
        @Suppress("UNCHECKED_CAST")
        val grouping = arguments?.getSerializable("obj") as HashMap<String, List<MutablePortfolioItem>>?
        if (grouping != null) {
            pieHelper.initDataChart(requireContext(), grouping, chartLayout = chart)
        }
    }
}
