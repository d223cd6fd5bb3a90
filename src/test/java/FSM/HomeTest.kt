/*
 * Drives the app's Home screen, and the fund screens reached from it, through Robolectric, and
 * checks each screen against what the test server returns from serverGet. Each test starts from
 * openApp and taps views by id. It then calls AppHost.settle or AppHost.waitFor before reading the
 * next screen, so every read comes after the tap's effects. The helpers tapHome, codes and
 * searchAndOpen hold the shared steps: clicking a Home view, reading fund codes off a
 * FundListAdapter, and opening a searched fund. Expected values are mostly computed from the
 * server's JSON, apart from a few fund codes and the shortcut names.
 */
package FSM

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.UI.Activities.CategoryActivity
import FSM.UI.Activities.FundActivity
import FSM.UI.Activities.FundDependOnAMC
import FSM.UI.Activities.FundFilterActivity
import FSM.UI.Activities.FundInfoActivity
import FSM.UI.Activities.SearchActivity
import FSM.UI.Activities.SimportActivity
import FSM.UI.Activities.TabActivity
import FSM.UI.Adapters.AMCAdapter
import FSM.UI.Adapters.FundListAdapter
import FSM.UI.Fragments.AMCFragment
import FSM.UI.Fragments.HomeFragment
import FSM.UI.Fragments.RankingFragment

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Xml
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.android.banner.BannerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pst.fundsupermart.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import org.xmlpull.v1.XmlPullParser

import start.AppHost

class HomeTest : AppTest() {

    /**
     * Finds the first HomeFragment among the tab activity's fragments and clicks view [id] in its
     * layout; first throws if no HomeFragment is attached.
     */
    private fun tapHome(tabs: TabActivity, id: Int) {
        tabs.supportFragmentManager.fragments.first { it is HomeFragment }.requireView().findViewById<View>(id).performClick()
        AppHost.settle()
    }

    /**
     * Fund codes a fund list shows, in adapter order, with header-section rows left out: header A
     * followed by funds X and Y gives [X, Y].
     */
    private fun codes(list: RecyclerView) = (list.adapter as FundListAdapter).fundInfo.fundObj.filter { !it.isHeaderSection }.map { it.code }

    /** Types into the search field and taps the row of the fund [code]. */
    private fun searchAndOpen(search: SearchActivity, code: String): FundInfoActivity {
        search.findViewById<EditText>(R.id.etSearchFund).setText(code)
        AppHost.settle()
        // The position in filteredList is used as the adapter position of the results list; a
        // missing code gives -1, no view holder is found and the !! fails the test.
        val row = search.filteredList.indexOfFirst { it.code == code }
        search.findViewById<RecyclerView>(R.id.rvFundSearchedList).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return AppHost.waitFor<FundInfoActivity>()
    }

    @Test
    fun homeShowsTheServersBannersAndATapOpensItsLink() {
        val tabs = openApp()
        val banners = serverGet("/api/funds/GetBanner").asJsonArray.map { it.asJsonObject["URL"].asString }
        val dots = tabs.findViewById<LinearLayout>(R.id.llView)
        assertEquals(banners.size, dots.childCount)
        // The banners turn by themselves; the enabled dot marks the one on show.
        val shown = (0 until dots.childCount).single { dots.getChildAt(it).isEnabled }
        // Child 0 of the BannerLayout is clicked, and the check below expects it to open the
        // banner on show, which need not be the first.
        tabs.findViewById<BannerLayout>(R.id.bannerLayout).getChildAt(0).performClick()
        // Robolectric records the activities the application starts; the banner must start an
        // ACTION_VIEW intent carrying its URL as data.
        val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(banners[shown], link.dataString)
        // The top-pick preview lists funds of the server's picks.
        val preview = codes(tabs.findViewById(R.id.rvToppicks))
        // The preview must not be empty, so containsAll can't pass on an empty list; every preview
        // code must also be among the server's picks.
        assertTrue(preview.isNotEmpty() && serverGet("/api/funds/picks").asJsonArray.map { it.asJsonObject["fundCode"].asString }.containsAll(preview))
    }

    @Test
    fun theHomeTabShowsAgainAfterARecreation() {
        openApp()
        // As on a turn of the screen: the system re-creates the activity and its fragments.
        val tabs = AppHost.recreate() as TabActivity
        AppHost.settle()
        // Home must stay the selected bottom tab, its fragment must be visible again and its
        // top-pick list must be filled.
        assertEquals(R.id.icoPwealth, tabs.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        assertTrue(tabs.supportFragmentManager.fragments.any { it is HomeFragment && it.isVisible })
        assertTrue(codes(tabs.findViewById(R.id.rvToppicks)).isNotEmpty())
    }

    @Test
    fun amcShortcutListsTheCompanysOpenFunds() {
        tapHome(openApp(), R.id.imgShowListAMC)
        val funds = AppHost.waitFor<FundActivity>()
        AppHost.settle()
        val amcs = funds.supportFragmentManager.fragments.first { it is AMCFragment }.requireView().findViewById<RecyclerView>(R.id.rvAMCs)
        // The AMC at adapter position 1 is read before its row is clicked, so its amcId can build
        // the expected list.
        val amc = (amcs.adapter as AMCAdapter).amclist[1]
        amcs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val list = AppHost.waitFor<FundDependOnAMC>()
        // The server's funds whose amc field equals that amcId as text; both sides are sorted, so
        // only membership is checked, not list order.
        val expected = serverGet("/api/funds/GetFundList").asJsonArray.map { it.asJsonObject }
            .filter { it["amc"].asString == amc.amcId.toString() }.map { it["code"].asString }
        assertEquals(expected.sorted(), codes(list.findViewById(R.id.rvFundList)).sorted())
    }

    @Test
    fun rankingSortsByEachPeriodChip() {
        tapHome(openApp(), R.id.loHomeFundInfo)
        val funds = AppHost.waitFor<FundActivity>()
        AppHost.settle()
        // The fund-info shortcut on Home opens FundActivity, and its RankingFragment is read
        // directly rather than through the screen.
        val ranking = funds.supportFragmentManager.fragments.first { it is RankingFragment } as RankingFragment
        val chips = ranking.requireView().findViewById<RecyclerView>(R.id.rvFundPeriod)
        val returns = serverGet("/api/funds/GetFundReturnsList").asJsonArray.map { it.asJsonObject }
        // Return fields in the order the period chips must appear, from one month to five years;
        // the chip count must equal their number.
        val fields = listOf("return1m", "return3m", "return6m", "ytd", "return1y", "return3y", "return5y")
        assertEquals(fields.size, chips.adapter!!.itemCount)
        fields.forEachIndexed { i, field ->
            chips.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            AppHost.settle(200)
            // The server's funds ordered by this period's return, highest first.
            val expected = returns.sortedByDescending { it[field].asDouble }.map { it["fundCode"].asString }
            // The ranking may leave out server funds but must keep the rest in server order: with
            // expected [X, Y, Z] and ranking [X, Z], the filtered list is [X, Z] and passes.
            assertEquals(expected.filter { code -> ranking.rankingList.any { it.fundCode == code } }, ranking.rankingList.map { it.fundCode })
            // The overall top fund must also head the ranking, so it cannot be one of the funds
            // left out.
            assertEquals(expected[0], ranking.rankingList[0].fundCode)
        }
    }

    @Test
    fun categoryChoicesExcludeEachOtherAndFilterTheRanking() {
        tapHome(openApp(), R.id.loHomeFundInfo)
        val funds = AppHost.waitFor<FundActivity>()
        AppHost.settle()
        // The fund-type filter opens CategoryActivity, whose rows must stand at the same positions
        // as PortfolioManager's cateList.
        tap(funds, R.id.loFundTypeFilter)
        val rows = AppHost.waitFor<CategoryActivity>().findViewById<RecyclerView>(R.id.rvFundList)
        val cates = PortfolioManager.getInstance().cateList
        // The first sub-category row and the main-category row of its own main category; each
        // tapRow returns the indices of all checked rows.
        val sub = cates.indexOfFirst { it.lvGroup == PortfolioManager.LV_GROUP_SUB }
        val main = cates.indexOfFirst { it.lvGroup == PortfolioManager.LV_GROUP_MAIN && it.mainCategory == cates[sub].mainCategory }
        fun tapRow(i: Int): List<Int> {
            rows.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            AppHost.settle(200)
            return cates.indices.filter { cates[it].isChecked }
        }
        // Choices exclude each other: a sub row alone, then its main row replacing it, then
        // tapping that main row again leaves only row 0 checked.
        assertEquals(listOf(sub), tapRow(sub))
        assertEquals(listOf(main), tapRow(main))
        assertEquals(listOf(0), tapRow(main))
        // The sub row is chosen again before closing, so the ranking should narrow to that
        // sub-category's funds.
        tapRow(sub)
        // The close item is clicked on the activity now on top, which must return to FundActivity.
        shadowOf(AppHost.current()).clickMenuItem(R.id.menu_close)
        AppHost.waitFor<FundActivity>()
        val inSub = serverGet("/api/funds/GetFundList").asJsonArray.map { it.asJsonObject }
            .filter { it["subCategory"].asString == cates[sub].subCategory }.map { it["code"].asString }
        val ranking = funds.supportFragmentManager.fragments.first { it is RankingFragment } as RankingFragment
        // Both lists are sorted, so this checks which funds remain, not their order.
        assertEquals(inSub.sorted(), ranking.rankingList.map { it.fundCode }.sorted())
        // Names follow the app's language, Thai until one is chosen.
        assertEquals(cates[sub].subCategoryTH, funds.findViewById<TextView>(R.id.tvShowNameFilter).text)
    }

    @Test
    fun filterKeepsTheChosenAmcsAndRiskInAscendingOrder() {
        tapHome(openApp(), R.id.loHomeFundInfo)
        val funds = AppHost.waitFor<FundActivity>()
        AppHost.settle()
        tap(funds, R.id.loFunFilter)
        val filter = AppHost.waitFor<FundFilterActivity>()
        fun tapRow(list: Int, i: Int) {
            filter.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            AppHost.settle(200)
        }
        // Reference names of the two AMCs to choose; each is tapped at its index in
        // PortfolioManager's amcList, which the AMC rows must follow.
        val amcs = listOf("A01", "A02")
        // Sort row 1 must order the ranking by one-month return, lowest first, the way the
        // expected list below is built.
        tapRow(R.id.rvFilterSort, 1)
        amcs.forEach { id -> tapRow(R.id.rvFilterAMC, PortfolioManager.getInstance()!!.amcList.indexOfFirst { it.refName == id }) }
        // Risk row 5 must select risk level 6, the value the server-side filter below uses.
        tapRow(R.id.rvFilterRisk, 5)
        shadowOf(filter).clickMenuItem(R.id.menu_close)
        AppHost.waitFor<FundActivity>()
        val chosen = serverGet("/api/funds/GetFundList").asJsonArray.map { it.asJsonObject }
            .filter { it["amc"].asString in amcs && it["risk"].asInt == 6 }.map { it["code"].asString }
        val expected = serverGet("/api/funds/GetFundReturnsList").asJsonArray.map { it.asJsonObject }
            .filter { it["fundCode"].asString in chosen }.sortedBy { it["return1m"].asDouble }.map { it["fundCode"].asString }
        // Exactly three server funds must match both AMCs and risk 6, so the order check below
        // compares a list of real length.
        assertEquals(3, expected.size)
        val ranking = funds.supportFragmentManager.fragments.first { it is RankingFragment } as RankingFragment
        assertEquals(expected, ranking.rankingList.map { it.fundCode })
    }

    @Test
    fun searchOpensTheFundFoundAndSavesItInTheHistory() {
        tapHome(openApp(), R.id.tvFundSearch)
        val search = AppHost.waitFor<SearchActivity>()
        // The query is lower case while expected keeps codes that start with the upper-case
        // prefix, so the search must ignore case.
        search.findViewById<EditText>(R.id.etSearchFund).setText("cha-")
        AppHost.settle()
        val expected = serverGet("/api/funds/GetFundList").asJsonArray.map { it.asJsonObject["code"].asString }.filter { it.startsWith("CHA-") }
        assertEquals(expected.sorted(), codes(search.findViewById(R.id.rvFundSearchedList)).sorted())
        // Opening a result passes its code to FundInfoActivity in the fund-selected extra, and the
        // saved history then holds just that code.
        val info = searchAndOpen(search, "CHA-BOND")
        assertEquals("CHA-BOND", info.intent.getStringExtra(AppContext.ARG_FUND_SELECTED))
        assertEquals(listOf("CHA-BOND"), MMFManager.getInstance(search).savedHistory)
    }

    @Test
    fun searchHistoryShowsTheLatestFirstAndKeepsTenWithoutRepeats() {
        val all = serverGet("/api/funds/GetFundList").asJsonArray.map { it.asJsonObject["code"].asString }
        // Ten codes, oldest first, saved as history before the app opens.
        val saved = ArrayList(all.take(10))
        MMFManager.getInstance(RuntimeEnvironment.getApplication()).savedHistory = saved
        tapHome(openApp(), R.id.tvFundSearch)
        val search = AppHost.waitFor<SearchActivity>()
        // The search screen lists history newest first, so historyList is the saved list reversed,
        // and all ten rows appear.
        assertEquals(saved.reversed(), PortfolioManager.getInstance().historyList)
        assertEquals(10, search.findViewById<RecyclerView>(R.id.rvFundsHistory).adapter!!.itemCount)
        // finish closes each fund screen so the next search runs in the same SearchActivity.
        searchAndOpen(search, saved[0]).finish()
        // Reopening a saved code moves it to the end instead of adding a repeat: [c0..c9] becomes
        // [c1..c9, c0].
        assertEquals(saved.drop(1) + saved[0], MMFManager.getInstance(search).savedHistory)
        // A code not yet saved, so the second open adds a new entry rather than moving one.
        val other = all.first { it !in saved }
        searchAndOpen(search, other).finish()
        // The new code is appended and the oldest, c1, is dropped to keep ten: [c2..c9, c0,
        // other].
        assertEquals(saved.drop(2) + saved[0] + other, MMFManager.getInstance(search).savedHistory)
    }

    @Test
    fun simulatedPortfolioShortcutSignsInFirstThenOpensIt() {
        // Tapping the simulated-portfolio shortcut must ask for sign-in first; SimportActivity
        // opens only after signIn.
        tapHome(openApp(), R.id.loHomeSimport)
        signIn("somchai", "Fund1234")
        AppHost.waitFor<SimportActivity>()
    }

    /** The Ranking shortcut, read as the launcher reads the launcher activity's shortcuts, opens the main tabs, then the fund ranking. */
    @Test
    fun rankingShortcutOpensTheMainTabsThenTheRanking() {
        openApp()
        val app = RuntimeEnvironment.getApplication()
        // The launcher activity's component, whose meta-data names the shortcuts XML resource.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!
        val xml = app.resources.getXml(app.packageManager.getActivityInfo(launcher, PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts"))
        val intents = ArrayList<Intent>()
        // Walks the XML and turns each intent element into an Intent; parseIntent reads the
        // element's own contents, extras included.
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType == XmlPullParser.START_TAG && xml.name == "intent") intents.add(Intent.parseIntent(app.resources, xml, Xml.asAttributeSet(xml)))
        }
        // The Touch3DDefault extra tells the three shortcuts apart, in file order; index 1 is the
        // Ranking one.
        assertEquals(listOf("Toppick", "Ranking", "ScanLoginPC"), intents.map { it.getStringExtra("Touch3DDefault") })
        assertTrue(AppHost.launch(intents[1]) is TabActivity)
        // The ranking shortcut must start the main tabs, which then open FundActivity with its
        // pager on the ranking page.
        val pager = AppHost.waitFor<FundActivity>().findViewById<ViewPager>(R.id.viewpager)
        // The title of the current pager page must be the ranking string in the app's language.
        assertEquals(app.getString(R.string.ranking), pager.adapter!!.getPageTitle(pager.currentItem))
    }
}
