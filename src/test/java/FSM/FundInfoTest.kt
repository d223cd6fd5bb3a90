package FSM

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.FundModel
import FSM.PortRecommand.Dialogs.FundBottomSheetDialog
import FSM.UI.Activities.FundActivity
import FSM.UI.Activities.FundInfoActivity
import FSM.UI.Activities.FundPurchaseActivity
import FSM.UI.Activities.RiskInfoActivity
import FSM.UI.Activities.SearchActivity
import FSM.UI.Activities.TabActivity
import FSM.UI.Fragments.FavoritesFragment
import FSM.UI.Fragments.FundDividendInfoFragment
import FSM.UI.Fragments.FundOverViewInfoFragment
import FSM.UI.Fragments.HomeFragment

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayout
import com.pst.fundsupermart.R

import io.realm.RealmList

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.text.DecimalFormat

import start.AppHost

class FundInfoTest : AppTest() {

    /** Home → search → the fund's row. */
    private fun openFund(code: String, tabs: TabActivity = openApp()): FundInfoActivity {
        // first throws if the tab activity holds no HomeFragment.
        tabs.supportFragmentManager.fragments.first { it is HomeFragment }.requireView().findViewById<View>(R.id.tvFundSearch).performClick()
        val search = AppHost.waitFor<SearchActivity>()
        search.findViewById<EditText>(R.id.etSearchFund).setText(code)
        AppHost.settle()
        // Same list id and row position as the plan fund search: row 1 is tapped once the typed
        // code has been searched.
        search.findViewById<RecyclerView>(R.id.rvFundSearchedList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        return AppHost.waitFor<FundInfoActivity>().also { AppHost.settle() }
    }

    @Test
    fun fundInfoChartsTheServersNavAndListsItsDividends() {
        val info = openFund("CHA-BOND")
        val chart = info.findViewById<LineChart>(R.id.lineChartView)
        fun points() = (chart.data.getDataSetByIndex(0) as LineDataSet).values
        fun navs(period: String) = serverGet("/api/funds/CHA-BOND/nav?period=$period").asJsonArray.map { it.asJsonObject["nav"].asFloat }
        // The chart holds the server's 1M series in reverse order.
        assertEquals(navs("1M").reversed(), points().map { it.y })
        // NAV is the first entry of the series with an empty period, shown with four decimals and
        // a thousands separator. For example, 1234.5 shows as "1,234.5000".
        assertEquals(DecimalFormat("#,##0.0000").format(navs("")[0]), info.findViewById<TextView>(R.id.tvNAV).text.toString())
        // The chips leave out YTD: the fourth is 1Y.
        val overview = info.supportFragmentManager.fragments.first { it is FundOverViewInfoFragment }
        overview.requireView().findViewById<RecyclerView>(R.id.rvFundPeriod).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        AppHost.settle()
        assertEquals(navs("1Y").reversed(), points().map { it.y })
        // Every x is greater than the one before, so the points are in order with no repeats.
        assertTrue(points().zipWithNext().all { (a, b) -> a.x < b.x })

        // Tab index 2 opens the dividend fragment.
        info.findViewById<TabLayout>(R.id.fundInfoTab).getTabAt(2)!!.select()
        AppHost.settle()
        val dividends = info.supportFragmentManager.fragments.first { it is FundDividendInfoFragment } as FundDividendInfoFragment
        val expected = serverGet("/api/funds/CHA-BOND/dividend").asJsonArray.map { it.asJsonObject["value"].asDouble }
        assertTrue(expected.isNotEmpty())
        // The fragment keeps the server's dividend values in the same order.
        assertEquals(expected, dividends.fundDividendDataListHistory.map { it.value })
        assertEquals(expected.size, dividends.requireView().findViewById<RecyclerView>(R.id.rvDividendHistory).adapter!!.itemCount)
    }

    @Test
    fun aFundKeepsItsCharacteristicsThroughAParcel() {
        val parcel = Parcel.obtain()
        // characteristics is a RealmList, and the round trip shows it survives writing and
        // reading.
        FundModel(code = "CHA-BOND", characteristics = RealmList<String>().apply { add("Fixed Income") }).writeToParcel(parcel, 0)
        // Rewinds to the start so createFromParcel reads what writeToParcel wrote.
        parcel.setDataPosition(0)
        assertEquals(listOf("Fixed Income"), FundModel.CREATOR.createFromParcel(parcel).characteristics)
    }

    @Test
    fun starredFundShowsInTheFavouritesTab() {
        val tabs = openApp()
        val info = openFund("CHA-BOND", tabs)
        shadowOf(info).clickMenuItem(R.id.menu_favorite)
        // Starring stores the code in MMFManager before any screen changes.
        assertEquals(listOf("CHA-BOND"), MMFManager.getInstance(info).savedFavorite)
        info.finish()
        // Finishing the info screen and then the screen below it brings the tabs back on top for
        // Home's fund entry.
        AppHost.current().finish()
        AppHost.settle()
        tabs.supportFragmentManager.fragments.first { it is HomeFragment }.requireView().findViewById<View>(R.id.loHomeFundInfo).performClick()
        val funds = AppHost.waitFor<FundActivity>()
        funds.findViewById<TabLayout>(R.id.fundTab).getTabAt(2)!!.select()
        AppHost.settle()
        val favourites = funds.supportFragmentManager.fragments.first { it is FavoritesFragment } as FavoritesFragment
        assertEquals(listOf("CHA-BOND"), favourites.fundInfo.fundObj.map { it.code })
    }

    @Test
    fun riskCardAndBuyAreForTheFundOnScreen() {
        val info = openFund("CHA-BOND")
        val fund = serverGet("/api/funds/GetFundList").asJsonArray.map { it.asJsonObject }.first { it["code"].asString == "CHA-BOND" }
        tap(info, R.id.loRiskLv)
        // The risk level extra must equal the fund's risk as the server lists it. The default of 0
        // only matches a risk of 0.
        assertEquals(fund["risk"].asInt, AppHost.waitFor<RiskInfoActivity>().intent.getIntExtra(AppContext.ARG_RISK_LV, 0))
        AppHost.current().finish()
        tap(AppHost.waitFor<FundInfoActivity>(), R.id.btnPurchaseFund)
        // The first tap asks for sign-in. After signIn the info screen is on top again, and the
        // second tap opens the purchase screen with the fund's code.
        signIn("somchai", "Fund1234")
        tap(AppHost.waitFor<FundInfoActivity>(), R.id.btnPurchaseFund)
        assertEquals("CHA-BOND", AppHost.waitFor<FundPurchaseActivity>().intent.getStringExtra(AppContext.ARG_FUND_SELECTED))
    }

    @Test
    fun englishFactSheetOpensTheEnglishDocument() {
        val info = openFund("CHA-BOND")
        info.findViewById<View>(R.id.btnOtherFunction).performClick()
        AppHost.settle()
        val sheet = info.supportFragmentManager.fragments.first { it is FundBottomSheetDialog }
        sheet.requireView().findViewById<View>(R.id.fund_factsheet_en).performClick()
        // The link is checked with a HEAD request off the main thread, then opened.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 10000
        // Polls with sleeps for up to 10 seconds without idling the main looper. peek leaves the
        // intent in place for the assert, which fails if the loop timed out.
        while (app.peekNextStartedActivity().action != Intent.ACTION_VIEW && System.currentTimeMillis() < end) Thread.sleep(20)
        // The English fact sheet URL is the server base followed by the fund code and "en" in the
        // path.
        assertEquals(server.baseUrl() + "/app/api/info/factssheet/CHA-BOND/en/factsheet.pdf", app.nextStartedActivity.dataString)
    }
}
