/*
 * Checks the Portfolio tab and its screens against the server's figures for one signed-in account:
 * summary totals, a fund's details and lots, transaction and dividend history with their filters,
 * and the proportion charts. Expected text is rebuilt from the server's JSON in the screens'
 * number formats, with thousands separators and two or four decimals. The rows helper reads every
 * position of a list at once, so all rows must be laid out. The pick helper drives a date picker
 * and reports the day it opened on. History filters pass through FilterPortHistoryActivity and
 * return to PortHistoryActivity before any rows are read.
 */
package FSM

import FSM.UI.Activities.FilterPortHistoryActivity
import FSM.UI.Activities.PortHistoryActivity
import FSM.UI.Activities.PortHoldingsActivity
import FSM.UI.Activities.PortInfoActivity
import FSM.UI.Activities.PortfolioTransDetailActivity
import FSM.UI.Activities.ProportionActivity
import FSM.UI.Activities.ProportionDependOnRiskLvActivity
import FSM.UI.Fragments.DividendHistoryFragment
import FSM.UI.Fragments.PortfolioFragment

import android.app.Activity
import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.pst.fundsupermart.R

import java.time.LocalDate
import java.util.Calendar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import start.AppHost

/** On a phone of common size, so the portfolio list has room below its summary. */
@Config(qualifiers = "w411dp-h891dp")
class PortfolioTest : AppTest() {

    /** The Portfolio tab of somchai's first account, and that account's holdings on the server. */
    private fun portfolio(): Pair<View, List<JsonObject>> {
        val tabs = signedInTab(R.id.icoPort)
        // The fragment is found by its class's simple name used as a tag; the holdings come from
        // the account's portfolio endpoint.
        val port = tabs.supportFragmentManager.findFragmentByTag(PortfolioFragment::class.java.simpleName)!!
        return port.requireView() to serverGet("/api/portfolio/0012345").asJsonArray.map { it.asJsonObject }
    }

    /** The portfolio's transaction history, opened from the Portfolio tab. */
    private fun openHistory(): PortHistoryActivity {
        portfolio().first.findViewById<View>(R.id.loPortHistory).performClick()
        return AppHost.waitFor<PortHistoryActivity>()
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Signed amount with two decimals and thousands separators: 1234.5 gives "+1,234.50", -20
     * gives "-20.00", and zero gets no sign.
     */
    private fun money(v: Double) = (if (v > 0) "+" else "") + "%,.2f".format(v)

    private fun rows(rv: RecyclerView): List<View> {
        AppHost.settle()
        // Every position needs a laid-out view holder or the !! fails; the tall screen set on the
        // class leaves room for that.
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Calendar months start at zero, as DatePicker's month does, so the two compare directly.
     */
    private fun day(c: Calendar) = listOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))

    /** Picks the day [daysBack] days ago in the date picker of [row]; returns the day it opened on. */
    private fun pick(activity: Activity, row: Int, daysBack: Int): List<Int> {
        tap(activity, row)
        val picker = (latestDialog() as DatePickerDialog).datePicker
        // Read before the date is changed, so the caller learns which day the picker opened on.
        val opened = listOf(picker.year, picker.month, picker.dayOfMonth)
        // Calendar.add rolls across month and year ends, so any daysBack gives a valid date.
        val (y, m, d) = day(Calendar.getInstance().apply { add(Calendar.DATE, -daysBack) })
        picker.updateDate(y, m, d)
        press(latestDialog()!!, ok)
        return opened
    }

    @Test
    fun summaryHoldingAndLotsShowTheServersFigures() {
        val (port, held) = portfolio()
        val value = held.sumOf { it["currentValue"].asDouble }
        val cost = held.sumOf { it["principal"].asDouble }
        val profit = held.sumOf { it["unrealizedProfits"].asDouble }
        assertEquals("%,.2f".format(value), text(port, R.id.tvTotalValue))
        assertEquals("%,.2f".format(cost), text(port, R.id.tvTotalCost))
        assertEquals(money(profit), text(port, R.id.tvBenefit))
        // The percent is profit over cost: a profit of 500 on a cost of 10,000 shows "+5.00%".
        assertEquals(money(profit * 100 / cost) + "%", text(port, R.id.tvPercentBenefit))
        // Each wallet opens with a deposit of 200,000 and this account has paid nothing from it.
        assertEquals("%,.2f".format(value + 200000), text(port, R.id.tvTotalPmoney))
        assertEquals("Total ${held.size} funds", text(port, R.id.totalNoFund))

        val group = rows(port.findViewById(R.id.rvMyPortfolio))[0]
        // The first fund row of the first group opens that fund's details.
        rows(group.findViewById(R.id.rvPortfolioCategory))[0].performClick()
        val info = AppHost.waitFor<PortInfoActivity>()
        // findViewById on the group returns its first fund-code view, the fund just opened, which
        // picks its server record.
        val fund = held.first { it["fundCode"].asString == text(group, R.id.tvPortFundCode) }
        assertEquals("%,.4f".format(fund["availableUnits"].asDouble), text(info, R.id.tvUnits))
        assertEquals("%,.2f".format(fund["principal"].asDouble), text(info, R.id.tvPrincipal))
        assertEquals("%,.2f".format(fund["currentValue"].asDouble), text(info, R.id.tvCurrentValue))

        tap(info, R.id.cvReturnValue)
        val lots = AppHost.waitFor<PortHoldingsActivity>()
        // The fund's lots as the server lists them; their units must appear in the same order, to
        // four decimals.
        val served = serverGet("/api/portfolio/0012345/${fund["fundCode"].asString}/holdings").asJsonArray
        assertEquals(served.map { "%,.4f".format(it.asJsonObject["units"].asDouble) },
            rows(lots.findViewById(R.id.rv_field)).map { text(it, R.id.tvUnits) })
    }

    @Test
    fun historyFiltersByTypeAndDateRangeAndRefusesARangeBackwards() {
        val history = openHistory()
        val list = history.findViewById<RecyclerView>(R.id.rvTransactionHistory)
        AppHost.settle()
        assertEquals(serverGet("/api/portfolio/0012345/transactions").asJsonArray.size(), list.adapter!!.itemCount)

        tap(history, R.id.ivFilter)
        val filter = AppHost.waitFor<FilterPortHistoryActivity>()
        // The first transaction-type row is checked; the comment further down treats it as buys.
        rows(filter.findViewById(R.id.rvFilterTransactionType))[0].performClick()
        filter.findViewById<Switch>(R.id.swBtnFilterDate).isChecked = true
        pick(filter, R.id.loFromDate, 150)
        // The "to" picker opens on the range's end (today), not on the day just picked.
        assertEquals(day(Calendar.getInstance()), pick(filter, R.id.loToDate, 200))
        // With the end 200 days back, before the start 150 days back, OK is refused with the
        // invalid-date alert.
        shadowOf(filter).clickMenuItem(R.id.menu_ok)
        assertTrue(shadowOf(latestDialog() as android.app.AlertDialog).message.startsWith("Date Invalid!"))
        press(latestDialog()!!, ok)
        // Moving the end to today makes the range valid, so the filter closes.
        pick(filter, R.id.loToDate, 0)
        shadowOf(filter).clickMenuItem(R.id.menu_ok)
        AppHost.waitFor<PortHistoryActivity>()

        // Of the buys, only the one placed 120 days ago falls in the last 150 days.
        val shown = rows(list)
        assertEquals(listOf("LNA-THAIEQ"), shown.map { text(it, R.id.tvFundCode) })
        shown[0].performClick()
        val detail = AppHost.waitFor<PortfolioTransDetailActivity>()
        assertEquals("30,000.00", text(detail, R.id.tvAmountBaht))
    }

    /** Filters a history page from its filter button to the range from some days ago until today. */
    private fun filterFromDaysAgo(page: View, days: Int) {
        // The filter button is looked up in the page passed in, so the transactions page and the
        // dividends page can share this helper.
        page.findViewById<View>(R.id.ivFilter).performClick()
        val filter = AppHost.waitFor<FilterPortHistoryActivity>()
        filter.findViewById<Switch>(R.id.swBtnFilterDate).isChecked = true
        pick(filter, R.id.loFromDate, days)
        shadowOf(filter).clickMenuItem(R.id.menu_ok)
        AppHost.waitFor<PortHistoryActivity>()
    }

    @Test
    fun historySearchKeepsTheDateRange() {
        val history = openHistory()
        AppHost.settle()
        // The decor view holds the whole window, so the transactions page's filter button is found
        // inside it.
        filterFromDaysAgo(history.window.decorView, 150)

        // With no type checked, a search still keeps to the range: of the SAM funds' orders only
        // the one placed 30 days ago is in the last 150 days.
        history.findViewById<EditText>(R.id.etPortHistorySearch).setText("SAM")
        assertEquals(listOf("SAM-MONEY"), rows(history.findViewById(R.id.rvTransactionHistory)).map { text(it, R.id.tvFundCode) })
    }

    @Test
    fun dividendsReceivedFilterByTheirOwnDateRange() {
        val history = openHistory()
        history.findViewById<TabLayout>(R.id.portHistoryTab).getTabAt(1)!!.select()
        AppHost.settle()
        val dividends = history.supportFragmentManager.fragments.first { it is DividendHistoryFragment }.requireView()
        val paid = serverGet("/api/portfolio/0012345/dividends").asJsonArray
            .map { LocalDate.parse(it.asJsonObject["dividend"].asJsonObject["dividendDate"].asString.take(10)) }
        val list = dividends.findViewById<RecyclerView>(R.id.rvDividendHistory)
        assertEquals(paid.size, list.adapter!!.itemCount)

        filterFromDaysAgo(dividends, 60)
        // A dividend counts when it is on or after the day 60 days back, as !isBefore puts it, so
        // one paid exactly 60 days ago stays in.
        assertEquals(paid.count { !it.isBefore(LocalDate.now().minusDays(60)) }, rows(list).size)
    }

    @Test
    fun proportionByCategoryRiskAndRecommendation() {
        val (port, held) = portfolio()
        port.findViewById<View>(R.id.loProportionPort).performClick()
        val prop = AppHost.waitFor<ProportionActivity>()
        AppHost.settle()
        // Maps each pie entry's label to its value.
        fun slices(chart: PieChart) = chart.data!!.dataSet.let { s -> (0 until s.entryCount).associate { s.getEntryForIndex(it).label to s.getEntryForIndex(it).value } }
        // Each main-category slice is the summed current value of its funds, as a Float like the
        // chart's values.
        assertEquals(held.groupBy { it["mainShortCate"].asString }.mapValues { (_, l) -> l.sumOf { it["currentValue"].asDouble }.toFloat() },
            slices(prop.findViewById(R.id.pchart_proportion_main_cate)))

        // Risk levels ordered by fund count, most first; groups of equal size keep the order in
        // which groupBy first met them, because the sort is stable.
        val byRisk = held.groupBy { it["risk"].asInt }.entries.sortedByDescending { it.value.size }
        val riskRows = rows(prop.findViewById(R.id.rvRiskProportion))
        val total = held.sumOf { it["currentValue"].asDouble }
        // Each row shows its level's share of the total value, to two decimals with a percent
        // sign.
        assertEquals(byRisk.map { (_, l) -> "%,.2f%%".format(l.sumOf { it["currentValue"].asDouble } * 100 / total) },
            riskRows.map { text(it, R.id.tvProportionPercentage) })
        riskRows[0].performClick()
        val group = AppHost.waitFor<ProportionDependOnRiskLvActivity>()
        AppHost.settle()
        val funds = rows(group.findViewById<RecyclerView>(R.id.rv_field))[0].findViewById<RecyclerView>(R.id.rvPortfolioCategory)
        // The top risk row's screen must list exactly that level's funds; sets ignore order.
        assertEquals(byRisk[0].value.map { it["fundCode"].asString }.toSet(), rows(funds).map { text(it, R.id.tvPortFundCode) }.toSet())

        group.finish()
        AppHost.waitFor<ProportionActivity>()
        // Back on top, the screen reloads its portfolio and resets to the current tab.
        AppHost.settle()
        prop.findViewById<View>(R.id.rdoRecommendPort).performClick()
        AppHost.settle()
        // The first recommended entry's graph maps risk to ratio and must match the risk pie in
        // RecommendProportionFragment, found by that tag.
        val graph = serverGet("/api/portfolio/0012345/reccommended").asJsonArray[0].asJsonObject["Graph"].asJsonArray
        assertEquals(graph.associate { it.asJsonObject["risk"].asString to it.asJsonObject["ratio"].asFloat },
            slices(prop.supportFragmentManager.findFragmentByTag("RecommendProportionFragment")!!.requireView().findViewById(R.id.pchart_proportion_risk)))
    }
}
