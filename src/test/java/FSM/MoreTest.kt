package FSM

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.More.Activitys.MoreMenuActivity
import FSM.More.Fragments.MoreFragment
import FSM.UI.Activities.KYCActivity
import FSM.UI.Activities.SettingActivity
import FSM.UI.Activities.TabActivity
import FSM.UI.Activities.UnderConstructor
import FSM.UI.Fragments.HomeFragment
import FSM.UI.Utility.Utils

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pst.fundsupermart.R
import com.yariksoffice.lingver.Lingver

import java.util.Date

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import start.AppHost

class MoreTest : AppTest() {

    private fun openMore(tabs: TabActivity = openApp()): MoreFragment {
        tabs.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoMore
        AppHost.settle()
        return tabs.supportFragmentManager.fragments.first { it is MoreFragment } as MoreFragment
    }

    /** The row of the More menu whose title is the string [title]. */
    private fun row(more: MoreFragment, title: Int): View {
        val menu = more.requireView().findViewById<RecyclerView>(R.id.rvMoreListMenu)
        for (c in 0 until menu.adapter!!.itemCount) {
            val rows = menu.findViewHolderForAdapterPosition(c)!!.itemView.findViewById<RecyclerView>(R.id.rvMoreCatetoryItem)
            for (i in 0 until rows.adapter!!.itemCount) {
                val v = rows.findViewHolderForAdapterPosition(i)!!.itemView
                if (v.tag == more.getString(title)) return v
            }
        }
        throw AssertionError(more.getString(title))
    }

    private fun extend(more: MoreFragment, title: Int) = row(more, title).findViewById<TextView>(R.id.tvMoreActNextExtend).text.toString()

    @Test
    fun signedInMenuShowsTheServersOrderPlanAndProposalCounts() {
        signInOnTab(R.id.icoPort)
        val more = openMore(AppHost.waitFor())
        val counts = serverGet("/FundSmart/api/Information/InfoCount/0012345").asJsonObject
        assertEquals("${counts["OrderCount"].asInt} items", extend(more, R.string.more_order))
        assertEquals("${counts["FBPCount"].asInt} items", extend(more, R.string.more_fund_builder_plan))
        assertEquals("${counts["ProposalCount"].asInt} items", extend(more, R.string.more_proposal_order))
        assertEquals("", extend(more, R.string.more_tax_saving))
    }

    @Test
    fun reloadBringsTheFundDataUpToDateAndAFailedOneStillEndsTheWait() {
        val more = openMore()
        val mmf = MMFManager.getInstance(more.requireContext())
        val before = mmf.getLastFetchFund()
        server.stop()
        row(more, R.string.reload_fund_data).performClick()
        AppHost.settle()
        assertFalse(latestDialog()!!.isShowing)
        assertEquals(before, mmf.getLastFetchFund())

        server = AppHost.startServer()
        row(more, R.string.reload_fund_data).performClick()
        assertTrue(latestDialog()!!.isShowing)
        AppHost.settle()
        assertFalse(latestDialog()!!.isShowing)
        assertEquals(Utils.dateString(Date()), Utils.dateString(mmf.getLastFetchFund()))
    }

    @Test
    fun choosingEnglishIsKeptAndSendsTheAppHome() {
        val more = openMore()
        val tabs = more.requireActivity() as TabActivity
        assertEquals(more.getString(R.string.th_lang_label), extend(more, R.string.language_switch))
        row(more, R.string.language_switch).performClick()
        AppHost.settle()
        latestDialog()!!.findViewById<RadioButton>(R.id.engLanguageBtn).performClick()
        AppHost.settle()
        assertEquals("en", PortfolioManager.getInstance().getCurrentLanguage(tabs))
        assertEquals("en", Lingver.getInstance().getLanguage())
        assertEquals("en", tabs.resources.configuration.locales[0].language)
        assertEquals(R.id.icoPwealth, tabs.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        assertEquals(tabs.getString(R.string.eng_lang_label), extend(openMore(tabs), R.string.language_switch))
    }

    /** User info asks for sign-in first; a user with no suitability test passes the KYC notice and sees no expiry date. */
    @Test
    fun userInfoAfterSignInShowsTheRiskProfile() {
        val more = openMore()
        row(more, R.string.user_info).performClick()
        AppHost.settle()
        signIn("prasit", "Prasit9753")
        AppHost.waitFor<KYCActivity>().onBackPressed()
        val info = AppHost.waitFor<MoreMenuActivity>()
        AppHost.settle()
        val text = AppHost.screenText(info)
        assertTrue(text.toString(), text.containsAll(listOf("ประสิทธิ์ แก้วมณี", "Risk profile expires on",
            info.getString(R.string.ignore_forex_risk), info.getString(R.string.no_data))))
    }

    /** Signed in, Home's user menu opens the settings screen, whose rows do what the More tab's do or show their name. */
    @Test
    fun homeUserMenuOpensSettingsWhoseRowsOpenTheirScreens() {
        val tabs = signedInTab(R.id.icoPort)
        tabs.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoPwealth
        AppHost.settle()
        val menu = tabs.supportFragmentManager.fragments.first { it is HomeFragment }.requireView().findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.menu_user).isVisible)
        menu.performIdentifierAction(R.id.menu_user, 0)
        val setting = AppHost.waitFor<SettingActivity>()
        fun row(name: String) = setting.findViewById<RecyclerView>(R.id.rvProfileMenu)
            .findViewHolderForAdapterPosition(setting.profile_menu_name.indexOf(name))!!.itemView.performClick()
        row("Account")
        AppHost.waitFor<MoreMenuActivity>().finish()
        AppHost.waitFor<SettingActivity>()
        row("About")
        assertEquals("About", AppHost.waitFor<UnderConstructor>().supportActionBar!!.title)
    }
}
