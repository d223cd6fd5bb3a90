/*
 * Covers the More tab and the screens it leads to: menu counts from the server, reloading fund
 * data, switching language, user info behind sign-in, settings reached from Home, and photo upload
 * on the amendment page. Menu rows sit in nested RecyclerViews, one inner list per category. The
 * row helpers therefore scroll each category into view and match inner rows by their tag against a
 * title string. Tests start from openMore or from a signed-in tab, and after each tap they call
 * AppHost.settle or waitFor before reading the result.
 */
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

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import start.AppHost

class MoreTest : AppTest() {

    /** The row of the More menu whose title is the string [title]. */
    private fun row(more: MoreFragment, title: Int) = row(more.requireView().findViewById(R.id.rvMoreListMenu), more.getString(title))

    /** The row titled [title] of a menu of categories (the More tab's, user info's), scrolled to. */
    private fun row(menu: RecyclerView, title: String): View {
        for (c in 0 until menu.adapter!!.itemCount) {
            // Each category is scrolled to first because an off-screen position has no view
            // holder, and the !! below would fail.
            menu.scrollToPosition(c)
            AppHost.settle(100)
            val rows = menu.findViewHolderForAdapterPosition(c)!!.itemView.findViewById<RecyclerView>(R.id.rvMoreCatetoryItem)
            for (i in 0 until rows.adapter!!.itemCount) {
                val v = rows.findViewHolderForAdapterPosition(i)!!.itemView
                // Inner rows are matched by their view tag, which must equal the title string.
                if (v.tag == title) return v
            }
        }
        // No row matched in any category; the failure message is the title that was sought.
        throw AssertionError(title)
    }

    /**
     * Text of the label at the row's end, such as an item count or the current language name.
     */
    private fun extend(more: MoreFragment, title: Int) = row(more, title).findViewById<TextView>(R.id.tvMoreActNextExtend).text.toString()

    @Test
    fun signedInMenuShowsTheServersOrderPlanAndProposalCounts() {
        signInOnTab(R.id.icoPort)
        val more = openMore(AppHost.waitFor())
        // Counts for the signed-in account as the server reports them; each row must show its
        // count followed by " items".
        val counts = serverGet("/FundSmart/api/Information/InfoCount/0012345").asJsonObject
        assertEquals("${counts["OrderCount"].asInt} items", extend(more, R.string.more_order))
        assertEquals("${counts["FBPCount"].asInt} items", extend(more, R.string.more_fund_builder_plan))
        assertEquals("${counts["ProposalCount"].asInt} items", extend(more, R.string.more_proposal_order))
        // The tax-saving row carries no count, so its label must be empty.
        assertEquals("", extend(more, R.string.more_tax_saving))
    }

    @Test
    fun reloadBringsTheFundDataUpToDateAndAFailedOneStillEndsTheWait() {
        val more = openMore()
        val mmf = MMFManager.getInstance(more.requireContext())
        val before = mmf.getLastFetchFund()
        // The server is stopped so this reload fails.
        server.stop()
        row(more, R.string.reload_fund_data).performClick()
        AppHost.settle()
        // Even after the failure the wait dialog must be dismissed, and the stored last-fetch date
        // must stay as it was.
        assertFalse(latestDialog()!!.isShowing)
        assertEquals(before, mmf.getLastFetchFund())

        // A fresh server replaces the stopped one in the field, for a second reload that succeeds.
        server = AppHost.startServer()
        row(more, R.string.reload_fund_data).performClick()
        // Checked before settle: the wait dialog must be up as soon as the row is clicked.
        assertTrue(latestDialog()!!.isShowing)
        AppHost.settle()
        assertFalse(latestDialog()!!.isShowing)
        // Dates are compared as Utils.dateString formats them, so the fetch must fall on today
        // whatever the time of day.
        assertEquals(Utils.dateString(Date()), Utils.dateString(mmf.getLastFetchFund()))
    }

    @Test
    fun choosingEnglishIsKeptAndSendsTheAppHome() {
        val more = openMore()
        val tabs = more.requireActivity() as TabActivity
        // Before any choice, the language row shows the Thai label.
        assertEquals(more.getString(R.string.th_lang_label), extend(more, R.string.language_switch))
        row(more, R.string.language_switch).performClick()
        AppHost.settle()
        latestDialog()!!.findViewById<RadioButton>(R.id.engLanguageBtn).performClick()
        AppHost.settle()
        // English must be stored in three places: the app's stored setting, Lingver, and the
        // activity's resource configuration.
        assertEquals("en", PortfolioManager.getInstance().getCurrentLanguage(tabs))
        assertEquals("en", Lingver.getInstance().getLanguage())
        assertEquals("en", tabs.resources.configuration.locales[0].language)
        // Choosing a language sends the tabs back to Home.
        assertEquals(R.id.icoPwealth, tabs.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        // openMore(tabs) reopens the More tab in the same activity, and the language row must now
        // show the English label.
        assertEquals(tabs.getString(R.string.eng_lang_label), extend(openMore(tabs), R.string.language_switch))
    }

    /** User info asks for sign-in first; a user with no suitability test passes the KYC notice and sees no expiry date. */
    @Test
    fun userInfoAfterSignInShowsTheRiskProfile() {
        val more = openMore()
        row(more, R.string.user_info).performClick()
        // Tapping user info while signed out leads to sign-in; the KYC notice that follows is
        // dismissed with back.
        AppHost.settle()
        signIn("prasit", "Prasit9753")
        AppHost.waitFor<KYCActivity>().onBackPressed()
        val info = AppHost.waitFor<MoreMenuActivity>()
        AppHost.settle()
        val text = AppHost.screenText(info)
        // The whole screen text is the failure message, so a miss shows what was on screen.
        assertTrue(text.toString(), text.containsAll(listOf("ประสิทธิ์ แก้วมณี", "Risk profile expires on",
            info.getString(R.string.ignore_forex_risk), info.getString(R.string.no_data))))
    }

    /** Signed in, Home's user menu opens the settings screen, whose rows do what the More tab's do or show their name. */
    @Test
    fun homeUserMenuOpensSettingsWhoseRowsOpenTheirScreens() {
        val tabs = signedInTab(R.id.icoPort)
        // After signing in on the Portfolio tab, the test switches back to Home, where the user
        // menu item must be visible.
        tabs.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoPwealth
        AppHost.settle()
        val menu = tabs.supportFragmentManager.fragments.first { it is HomeFragment }.requireView().findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.menu_user).isVisible)
        menu.performIdentifierAction(R.id.menu_user, 0)
        val setting = AppHost.waitFor<SettingActivity>()
        // Taps the settings row named [name], found at its index in profile_menu_name; an unknown
        // name gives -1 and the !! fails.
        fun row(name: String) = setting.findViewById<RecyclerView>(R.id.rvProfileMenu)
            .findViewHolderForAdapterPosition(setting.profile_menu_name.indexOf(name))!!.itemView.performClick()
        row("Account")
        // Account opens the user-info screen, and finishing it must return to settings.
        AppHost.waitFor<MoreMenuActivity>().finish()
        AppHost.waitFor<SettingActivity>()
        row("About")
        // About must open UnderConstructor titled with the row's name.
        assertEquals("About", AppHost.waitFor<UnderConstructor>().supportActionBar!!.title)
    }

    /**
     * On the amendment page (user info, edit personal information) the file chooser's camera choice
     * hands the camera a file of the app's provider, and the photo it takes there reaches the page.
     */
    @Test
    fun amendmentPageTakesThePhotoThroughTheFileProvider() {
        // The device's part: a camera app, and the camera allowed.
        val app = RuntimeEnvironment.getApplication()
        // Registers an activity for ACTION_IMAGE_CAPTURE so the app's camera intent has something
        // to resolve to.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "com.example.camera.Capture" } })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        signInOnTab(R.id.icoPort)
        row(openMore(AppHost.waitFor()), R.string.user_info).performClick()
        val info = AppHost.waitFor<MoreMenuActivity>()
        AppHost.settle()
        row(info.findViewById(R.id.rvMoreUserInfo), info.getString(R.string.edit_info_user_request)).performClick()
        AppHost.settle()
        // The page asks for a file, as the WebView does for its file input.
        val page = pageOf(latestDialog()!!)
        var files: Array<Uri>? = null
        // Calls the page's WebChromeClient as a file input would, with a callback that stores the
        // chosen URIs in files.
        shadowOf(page).webChromeClient.onShowFileChooser(page, ValueCallback { files = it }, null)
        // Running the main looper lets the chooser dialog appear before its first row, the camera
        // choice, is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog()!!.findViewById<RecyclerView>(R.id.rvChooser).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The camera is started for a result from MoreMenuActivity, and its EXTRA_OUTPUT must be a
        // content URI of the app's provider.
        val camera = shadowOf(info).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content://com.pst.fundsupermart.provider", "${photo.scheme}://${photo.authority}")
        // The camera's part: with the photo taken into that file, it answers OK and no data.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // With no data in the result, the callback must receive exactly the EXTRA_OUTPUT URI; if
        // the callback is never called, files stays null and the !! fails.
        assertEquals(listOf(photo), files!!.toList())
    }
}
