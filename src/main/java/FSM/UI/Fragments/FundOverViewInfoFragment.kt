/*
 * Displays one fund's overview: basic fund info, return figures for several periods, and a NAV
 * line chart for a chosen period. Once the activity is created, it opens a Realm instance, reads
 * the fund and its return record through DaoRepository, starts a NAV load for the first entry of
 * PortfolioManager.fundPeriodCate, and then builds the views. The fragment hands itself to
 * PortfolioManager as the listener. NAV results come back through the IReturnNAV overrides, and
 * period taps come back through the ISubTabFund overrides. fundName is kept across recreation
 * through the saved instance state.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FundModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.ReturnModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Interface.IReturnNAV
import FSM.UI.Interface.ISubTabFund
import FSM.UI.Utility.Format

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import java.util.Date

class FundOverViewInfoFragment(
    var fundName: String? = null
) : DaggerFragment(), ISubTabFund, IReturnNAV, OnChartValueSelectedListener {

    /**
     * Opened in onActivityCreated and closed in onDestroy, so nothing may read it before
     * onActivityCreated runs.
     */
    lateinit var realm: Realm
    lateinit var repository: DaoRepository
    var fundObj: FundModel? = null
    var Return: ReturnModel? = null
    var navPeroid = ArrayList<NavModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is recreated, the constructor default leaves fundName null, so the
        // saved value is restored here; if the key is absent, the current value is kept.
        if (savedInstanceState != null) fundName = savedInstanceState.getString(STATE_FUND_NAME, fundName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_FUND_NAME, fundName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fund_overview_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both are set before setData runs, because setData reads through them.
        realm = Realm.getDefaultInstance()
        repository = DaoRepository()

        // setData must run first: setupSimpleFundInfo dereferences fundObj with !! and setupReturn
        // reads Return. requireView is already valid here because onCreateView has returned the
        // inflated layout.
        setData()
        setUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    private fun setData() {
        fundObj = repository.getFund(realm, fundName, false)
        // A null fundName makes this !! throw, so the fragment needs a fund name from the
        // constructor or the saved state.
        Return = repository.getReturn(realm, fundName!!)
        LoadDataNAVPeriod(
            fundName!!,
            PortfolioManager.fundPeriodCate[0]
        )
    }

    /**
     * Switches the chart to its loading state before requesting data; OnSuccessResponse switches
     * it back once the list arrives.
     */
    private fun LoadDataNAVPeriod(fundCode: String, peroid: String) {
        // loading

        PortfolioManager.instance!!.LoadingChart(
            requireView().findViewById(R.id.lineChartView),
            requireView().findViewById(R.id.loLoadingChart),
            true
        )

        // load data
        PortfolioManager.instance!!.listNavPeroid(
            fundCode,
            peroid,
            this@FundOverViewInfoFragment
        )
    }

    private fun setUI() {
        setupSimpleFundInfo()
        // Passing this fragment lets period selections return through getNewData and
        // cleanCateBackground.
        PortfolioManager.instance!!.setupPeriodRecyclerView(
            requireView().findViewById(R.id.rvFundPeriod),
            this@FundOverViewInfoFragment
        )
        setupReturn()
    }

    private fun setupSimpleFundInfo() {
        PortfolioManager.instance!!.initialSimpleFundInfo(
            fragmentManager!!,
            R.id.loSimpleFundInfo,
            fundObj!!.code,
            fundObj!!.enName,
            fundObj!!.thName,
            fundObj!!.risk
        )
    }

    /**
     * Each stored return is a fraction turned into a percentage string, so 0.25 becomes "25.0" and
     * -0.5 becomes "-50.0".
     */
    private fun setupReturn() {
        var tv1y: String
        var tv1m: String
        var tv3m: String
        var tv6m: String
        var tvYtd: String
        var tv3y: String
        var tv5y: String
        var dataDate: Date? = null

        if (Return != null) {
            tv1y = (Return!!.return1y.toDouble() * 100).toString()
            tv1m = (Return!!.return1m.toDouble() * 100).toString()
            tv3m = (Return!!.return3m.toDouble() * 100).toString()
            tv6m = (Return!!.return6m.toDouble() * 100).toString()
            tvYtd = (Return!!.ytd.toDouble() * 100).toString()
            tv3y = (Return!!.return3y.toDouble() * 100).toString()
            tv5y = (Return!!.return5y.toDouble() * 100).toString()
            dataDate = Return!!.date
        } else {
            tv1y = "-"
            tv1m = "-"
            tv3m = "-"
            tv6m = "-"
            tvYtd = "-"
            tv3y = "-"
            tv5y = "-"
        }

        PortfolioManager
            .instance!!
            .setAndCheckValue(
                requireView().findViewById(R.id.tv1y),
                tv1y,
                true
            )

        PortfolioManager
            .instance!!
            .setAndCheckValue(
                requireView().findViewById(R.id.tv1m),
                tv1m,
                true
            )

        PortfolioManager
            .instance!!
            .setAndCheckValue(
                requireView().findViewById(R.id.tv3m),
                tv3m,
                true
            )

        PortfolioManager
            .instance!!
            .setAndCheckValue(
                requireView().findViewById(R.id.tv6m),
                tv6m,
                true
            )

        PortfolioManager
            .instance!!
            .setAndCheckValue(
                requireView().findViewById(R.id.tvYtd),
                tvYtd,
                true
            )

        PortfolioManager
            .instance!!
            .setAndCheckValue(
                requireView().findViewById(R.id.tv3y),
                tv3y,
                true
            )

        PortfolioManager
            .instance!!
            .setAndCheckValue(
                requireView().findViewById(R.id.tv5y),
                tv5y,
                true
            )

        // Shows the date of the return record that the figures above were taken from.
        requireView().findViewById<TextView>(R.id.tvDataDate).text =
            Format.toDateFormat(dataDate, Format.dateSlashFormat, false)
    }

    override fun cleanCateBackground(index: Int) {
        // getChildAt takes an index among the RecyclerView's attached child views. The item is
        // marked unselected and its text gets the tv_little_title color.
        val item = requireView().findViewById<RecyclerView>(R.id.rvFundPeriod).getChildAt(index)
        item.isSelected = false

        val view = item.findViewById<TextView>(R.id.tvTextItem)
        view.setTextColor(
            requireContext().resources
                .getColor(R.color.tv_little_title)
        )
    }

    override fun getNewData(position: Int) {
        // The list position and the category index match for positions 0 to 2. From position 3 on,
        // one category is skipped: position 3 loads fundPeriodCate[4] and position 5 loads
        // fundPeriodCate[6].
        val index = if (position >= 3) {
            position + 1
        } else {
            position
        }

        LoadDataNAVPeriod(
            fundName!!,
            PortfolioManager.fundPeriodCate[index]
        )
    }

    override fun OnSuccessResponse(navPeriodList: ArrayList<NavModel>) {
        if (navPeriodList != null && navPeriodList.size != 0) {
            // The incoming list is copied in reverse order into a new list, so [c, b, a] is
            // charted as [a, b, c] and the caller's list is left unchanged.
            val finalList = ArrayList<NavModel>()
            finalList.addAll(navPeriodList.reversed())
            PortfolioManager
                .instance!!
                .setupChart(
                    requireContext(),
                    requireView().findViewById(R.id.lineChartView),
                    finalList,
                    this@FundOverViewInfoFragment
                )
        }

        // The loading state ends even when the list is empty; in that case the chart keeps
        // whatever it showed before.
        PortfolioManager.instance!!.LoadingChart(
            requireView().findViewById(R.id.lineChartView),
            requireView().findViewById(R.id.loLoadingChart),
            false
        )
    }

    override fun OnFailed(err: String?) {
        // A null or empty error message is replaced with a fixed default text, so the toast is
        // never blank.
        val txt = if (err == "" || err == null) {
            "Error response from NAV period!"
        } else {
            err
        }
        Toast.makeText(context, txt, Toast.LENGTH_LONG).show()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // Only logs: the selected entry, the visible x range, and the chart's overall x and y
        // bounds; the chart itself is not changed.
        Log.i("Entry selected", e.toString())
        Log.i("LOW HIGH", "low: " + requireView().findViewById<LineChart>(R.id.lineChartView).getLowestVisibleX() + ", high: " + requireView().findViewById<LineChart>(R.id.lineChartView).getHighestVisibleX())
        Log.i("MIN MAX", "xMin: " + requireView().findViewById<LineChart>(R.id.lineChartView).getXChartMin() + ", xMax: " + requireView().findViewById<LineChart>(R.id.lineChartView).getXChartMax() + ", yMin: " + requireView().findViewById<LineChart>(R.id.lineChartView).getYChartMin() + ", yMax: " + requireView().findViewById<LineChart>(R.id.lineChartView).getYChartMax())
    }

    override fun onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.")
    }

    companion object {
        /**
         * Bundle key that onSaveInstanceState writes and onCreate reads; both must use the same
         * key.
         */
        private const val STATE_FUND_NAME = "fundName"
    }
}
