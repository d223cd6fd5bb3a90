/*
 * Shows a portfolio's holdings grouped by risk level as a pie chart and a ranked list, and opens a
 * detail screen when a group is tapped. The parcelable list under "obj" in the arguments goes to
 * the injected view model for grouping. The grouped map then feeds both the chart helper and the
 * list adapter. A tapped row passes its one group onward under the same "obj" key.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.UI.Activities.ProportionDependOnRiskLvActivity
import FSM.UI.Adapters.ProportionRiskAdapter
import FSM.UI.Utility.PieChartHelper

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import kotlinx.android.synthetic.main.fragment_proportion_current.*

import javax.inject.Inject

class CurrentProportionFragment : DaggerFragment(), ProportionRiskAdapter.OnItemClickListener {

    /**
     * DaggerFragment injects this during attach, so it is ready before onActivityCreated uses it.
     */
    @Inject lateinit var fundVM : FundViewModel

    var pieHelper = PieChartHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_proportion_current, container, false )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws if no arguments bundle was set, and the "obj" key must match
        // what the caller stored.
        val portfolioList = requireArguments().getParcelableArrayList<MutablePortfolioItem>("obj")
        val classifiedList =
            fundVM.groupingData(
                portfolioList,
                AppContext.GROUPBY_RISK
            )
        // The chart is initialised before its data is loaded.
        pieHelper.initChartById(pchart_proportion_risk)
        pieHelper.initDataChart(requireActivity(), classifiedList.toMap(), AppContext.GROUPBY_RISK, pchart_proportion_risk)
        initProportionRecyclerView(classifiedList.toMap())
    }

    private fun initProportionRecyclerView(groupingList: Map<String, List<MutablePortfolioItem>>?) {
        groupingList?.let {
            val sortedMap = sortPercentage(it)
            val totalInvestValue = PortfolioManager.getInstance()!!.sumCostInvestValue(sortedMap)
            val proportionAdapter = ProportionRiskAdapter(
                activity!!,
                sortedMap,
                totalInvestValue,
                this
            )

            PortfolioManager.getInstance()!!.initialRecyclerView(rvRiskProportion, proportionAdapter, null, 0, true)
        }
    }

    /**
     * Ranks groups by item count, not by invested value: a group of 5 items comes before one of 2
     * whatever their cost, and ties keep the map's order.
     */
    private fun sortPercentage(map: Map<String, List<MutablePortfolioItem>>): List<Pair<String, List<MutablePortfolioItem>>> {
        return map.toList().sortedByDescending { it.second.size }
    }

    override fun onItemClicked(portTypeSelected: Pair<String, List<MutablePortfolioItem>>) {
        // A one-entry HashMap is serializable, which lets putExtra carry the selected group keyed
        // by its name.
        val portfolioItem = hashMapOf<String, List<MutablePortfolioItem>>()
        portfolioItem[portTypeSelected.first] =  portTypeSelected.second
        Intent(activity, ProportionDependOnRiskLvActivity::class.java).also {
            it.putExtra("obj", portfolioItem)
        }.also { startActivity(it) }
    }

}
