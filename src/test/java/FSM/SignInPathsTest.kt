/*
 * Drives the app's sign-in routes end to end against the test server: password sign-in and
 * sign-out from the More tab, fingerprint setup and its prompt, deep-link tickets, and the pages
 * the server can put in the way, such as FCN, KYC, two-factor, notices and refusals. The private
 * helpers chain in a fixed order: signedInMore signs in and opens More, and signOutAndBackIn turns
 * that into a fresh LoginActivity. pageSends plays the part of a page script by calling the
 * WebView's registered bridge directly. Tests read the session state they check from
 * PortfolioManager's singleton, and they settle or wait after each tap so that queued main-thread
 * work has run before they assert.
 */
package FSM

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.More.Fragments.MoreFragment
import FSM.Splash.Activity.SplashActivity
import FSM.UI.Activities.FCNActivity
import FSM.UI.Activities.JSWebViewActivity
import FSM.UI.Activities.KYCActivity
import FSM.UI.Activities.LoginActivity
import FSM.UI.Activities.TabActivity
import FSM.UI.Activities.TermAndConditionActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import com.dravitix.fingerprint.decrypt
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.CaptureManager
import com.pst.fundsupermart.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import start.AppHost

class SignInPathsTest : AppTest() {

    /** Signs in from the Portfolio tab, then opens the More tab. */
    private fun signedInMore(user: String, password: String): MoreFragment {
        // The type argument of waitFor is inferred from openMore's parameter, so this waits until
        // that activity is in front after sign-in.
        signInOnTab(R.id.icoPort, user, password)
        return openMore(AppHost.waitFor())
    }

    /** A web page's script hands [msg] to the app's JS bridge (no script runs here, so the test does). */
    private fun pageSends(page: WebView, msg: String) {
        // The WebView shadow keeps each object added as a JavaScript interface under its name. The
        // bridge registered as "iOS" is fetched and its sendToNative is invoked by reflection,
        // with a null first argument and the message as the second.
        val bridge = shadowOf(page).getJavascriptInterface("iOS")
        bridge.javaClass.getMethod("sendToNative", Any::class.java, String::class.java).invoke(bridge, null, msg)
        // Whatever the bridge posts to the main thread must run before the caller checks the
        // outcome.
        AppHost.settle()
    }

    /** More's sign-out, confirmed; then its sign-in button. */
    private fun signOutAndBackIn(more: MoreFragment): LoginActivity {
        // Sign-out asks for confirmation first. Only pressing OK clears the session, shows the
        // notice toast and swaps in the sign-in button, which the next asserts check in that
        // order.
        tap(more.requireActivity(), R.id.btnMoreSignOut)
        press(latestDialog()!!, ok)
        assertNull(PortfolioManager.getInstance().signinDataModel)
        assertEquals(more.getString(R.string.signout_notice), latestToast())
        assertTrue(more.requireView().findViewById<View>(R.id.btnMoreSignIn).isShown)
        tap(more.requireActivity(), R.id.btnMoreSignIn)
        return AppHost.waitFor()
    }

    /** Opens the launcher activity as the broker's app links to it, with the user, type and ticket. */
    private fun openLink(user: String, ticket: String) {
        val app = RuntimeEnvironment.getApplication()
        // The ticket and user travel as query parameters of a VIEW intent aimed explicitly at
        // SplashActivity, the way a link from another app would arrive.
        AppHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse("fsm://signin?userName=$user&userType=C&ticket=$ticket"), app, SplashActivity::class.java))
    }

    @Test
    fun moreSignOutEndsTheSessionAndLoginRemembersTheUser() {
        val login = signOutAndBackIn(signedInMore("somchai", "Fund1234"))
        // After sign-out the login screen fills in the last user name and puts the focus in the
        // password field.
        assertEquals("somchai", login.findViewById<EditText>(R.id.etUsername).text.toString())
        val password = login.findViewById<EditText>(R.id.etPassword)
        assertTrue(password.hasFocus())
        // The shadow's current focus is set to the password field, so the activity reports it as
        // focused when Login is tapped, as it would on a device.
        shadowOf(login).setCurrentFocus(password)
        password.setText("Fund1234")
        tap(login, R.id.btnLogin)
        // A finishing LoginActivity means sign-in completed and control went back to the tab that
        // asked for it.
        assertTrue(login.isFinishing)
        assertEquals("0012345", PortfolioManager.getInstance().currentProfile!!.accountNo)
    }

    @Test
    fun fingerprintSetOnTheMoreTabSignsInThroughThePrompt() {
        val more = signedInMore("somchai", "Fund1234")
        val menu = more.requireView().findViewById<RecyclerView>(R.id.rvMoreListMenu)
        // The second row of More's menu holds a nested list of setting items.
        val settings = menu.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rvMoreCatetoryItem)
        (0 until settings.adapter!!.itemCount).map { settings.findViewHolderForAdapterPosition(it)!!.itemView }
            .mapNotNull { it.findViewById<ToggleButton>(R.id.tgMoreToggleButton) }.single().performClick()
        AppHost.settle()
        // Turning the toggle on opens the fingerprint setup dialog, already filled with the
        // signed-in user.
        val setting = latestDialog()!!
        assertEquals("somchai", setting.findViewById<EditText>(R.id.fpEtUsername).text.toString())
        setting.findViewById<EditText>(R.id.fpEtPassword).setText("Fund1234")
        setting.findViewById<View>(R.id.btnAccept).performClick()
        AppHost.settle()
        assertEquals(more.getString(R.string.fsm_set_figerprint_success), latestToast())
        val prefs = more.requireContext().getSharedPreferences(AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE)
        // The saved password must differ from the typed one yet decrypt back to it, so the
        // preferences never hold it in plain text.
        assertNotEquals("Fund1234", prefs.getString(AppContext.ARG_FP_PASSWORD, ""))
        assertEquals("Fund1234", prefs.getString(AppContext.ARG_FP_PASSWORD, "")!!.decrypt())

        val login = signOutAndBackIn(more)
        // With a fingerprint password saved, the fresh login screen opens a prompt once it
        // settles. Confirming the prompt signs in without typing, so the login finishes.
        AppHost.settle()
        press(latestDialog()!!, ok)
        assertTrue(login.isFinishing)
        assertEquals("0012345", PortfolioManager.getInstance().currentProfile!!.accountNo)
    }

    @Test
    fun aStoredFingerprintPasswordThatCantBeReadLeavesTheUsualSignIn() {
        // Seeds the preferences with a user and a password that decrypt cannot read, as if a
        // fingerprint had been set.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE).edit()
            .putString(AppContext.ARG_FP_USERNAME, "somchai").putString(AppContext.ARG_FP_PASSWORD, "not encrypted").commit()
        // signInOnTab with no credentials uses its default ones. The unreadable fingerprint entry
        // must not block that path.
        val login = signInOnTab(R.id.icoPort)
        assertTrue(login.isFinishing)
        assertEquals("0012345", PortfolioManager.getInstance().currentProfile!!.accountNo)
    }

    @Test
    fun aLinkWithATicketSignsInThenOpensTheTabs() {
        // A real ticket is first obtained from the test server's sign-in API, so the link carries
        // one the server accepts.
        val ticket = serverGet("/app/api/signin?username=malee&password=Malee5678").asJsonObject["ticket"].asString
        openLink("malee", ticket)
        // Either the tabs or the terms page counts as arrival, because sign-in through a link may
        // stop at the terms first.
        AppHost.runUntil(60000) { AppHost.current().let { it is TabActivity || it is TermAndConditionActivity } }
        assertEquals("0023456", PortfolioManager.getInstance().currentProfile!!.accountNo)
        // The session keeps the very ticket the link carried.
        assertEquals(ticket, PortfolioManager.getInstance().signinDataModel!!.ticket)
    }

    @Test
    fun aRefusedTicketLeavesTheLoginScreenUsable() {
        openLink("malee", "stale")
        // A refused ticket ends on the login screen with the session-ended toast.
        val login = AppHost.waitFor<LoginActivity>(60000)
        AppHost.settle()
        assertEquals("Your session has ended; please sign in again", latestToast())
        // The last dialog has been dismissed by then, so nothing covers the form and a password
        // sign-in there still finishes.
        assertFalse(latestDialog()!!.isShowing)
        signIn("malee", "Malee5678")
        assertTrue(login.isFinishing)
    }

    @Test
    fun fcnFlagXShowsTheFcnPageAndLeavingItAsksForSignInAgain() {
        // For this user the server's sign-in response routes to FCNActivity, whose WebView loads
        // the server's FCN page.
        signInOnTab(R.id.icoPort, "wanida", "Wanida1357")
        val fcn = AppHost.waitFor<FCNActivity>()
        assertEquals(server.baseUrl() + "/web/fcn", shadowOf(fcn.findViewById<WebView>(R.id.wbFcnWarning)).lastLoadedUrl)
        // Backing out of the FCN page discards the session and reopens login instead of
        // continuing.
        fcn.onBackPressed()
        AppHost.waitFor<LoginActivity>()
        assertNull(PortfolioManager.getInstance().signinDataModel)
    }

    @Test
    fun kycWarningLeadsToTheSuitabilityUpdate() {
        signInOnTab(R.id.icoPort, "prasit", "Prasit9753")
        // For this user the KYC warning page opens instead of the tabs.
        val kyc = AppHost.waitFor<KYCActivity>()
        assertEquals(server.baseUrl() + "/web/kyc-warning", shadowOf(kyc.findViewById<WebView>(R.id.wbKycWarning)).lastLoadedUrl)
        // The assessment button leads back to a login screen that shows the update-KYC dialog,
        // titled with the update_kyc string.
        tap(kyc, R.id.btnDoAssessment)
        AppHost.waitFor<LoginActivity>()
        assertTrue(latestDialog()!!.isShowing)
        assertEquals(kyc.getString(R.string.update_kyc), shadowOf(latestDialog()!! as android.app.AlertDialog).title)
    }

    @Test
    fun twoFactorSignInSavesTheDeviceIdThatSignInOnAPcUses() {
        // This is the JSON a page posts to report success; the same payload completes both the
        // two-factor step and the PC confirmation.
        val success = """{"respones":{"success":true,"errorMessage":""}}"""
        val login = signInOnTab(R.id.icoPort, "kittipong", "Kitti2580")
        // The two-factor page opens in a dialog for this user; pageOf gets that dialog's WebView.
        val twoFactor = pageOf(latestDialog()!!)
        assertEquals(server.baseUrl() + "/web/two-factor?user=kittipong", shadowOf(twoFactor).lastLoadedUrl)
        pageSends(twoFactor, success)
        assertTrue(login.isFinishing)
        assertEquals("0067890", PortfolioManager.getInstance().currentProfile!!.accountNo)
        // The device ID that PortfolioManager keeps must equal the one in the session and must not
        // be empty. The PC sign-in URL carries it later.
        val device = PortfolioManager.getInstance().getDeviceID(login)
        assertEquals(PortfolioManager.getInstance().signinDataModel!!.deviceID, device)
        assertNotEquals("", device)

        // Signed out: the PC sign-in page's QR button opens the scanner, whose scan opens the 2FA page for this device.
        val again = signOutAndBackIn(openMore(AppHost.waitFor()))
        tap(again, R.id.loLoginPC)
        val pc = pageOf(latestDialog()!!)
        // The PC sign-in page is loaded with deviceSource=F_M and the device ID saved during
        // two-factor.
        assertEquals(server.baseUrl() + "/web/fa2-login?deviceSource=F_M&deviceID=" + device, shadowOf(pc).lastLoadedUrl)
        // ClickType QR in the page's message makes the app open the barcode scanner.
        pageSends(pc, """{"respones":{"success":true,"ClickType":"QR"}}""")
        val scanner = AppHost.waitFor<CaptureActivity>()
        val link = server.baseUrl() + "/web/poems-pc-login?session=4711"
        // The result intent has the shape the scanner library builds for a scanned QR code whose
        // text is the server's PC login link. Finishing the scanner hands that result back to the
        // login screen.
        scanner.setResult(Activity.RESULT_OK, CaptureManager.resultIntent(BarcodeResult(Result(link, null, null, BarcodeFormat.QR_CODE), null), null))
        scanner.finish()
        // Waits until the login screen is in front again and has handled the scan result.
        AppHost.runUntil { AppHost.current() == again }
        AppHost.settle()
        val confirm = pageOf(latestDialog()!!)
        // The app appends MobiledeviceID=<device> to the scanned link. Here it follows an "&"
        // because the link already has a query.
        assertEquals("$link&MobiledeviceID=$device", shadowOf(confirm).lastLoadedUrl)
        pageSends(confirm, success)
        assertEquals("Login with PC success.", latestToast())
    }

    @Test
    fun aFullScreenNoticeClosedByItsPageLetsSignInGoOn() {
        signInOnTab(R.id.icoPort, "napat", "Napat3690")
        // For this user sign-in is held up by a full-screen notice in JSWebViewActivity, loaded
        // from the server's notice page.
        val notice = AppHost.waitFor<JSWebViewActivity>().findViewById<WebView>(R.id.wbkycweb)
        assertEquals(server.baseUrl() + "/web/notice-full?user=napat", shadowOf(notice).lastLoadedUrl)
        // The page's message closes the notice, and sign-in then goes on to the tabs with this
        // user's account.
        pageSends(notice, """{"msg":{"eventaction":2}}""")
        AppHost.waitFor<TabActivity>()
        assertEquals("0078901", PortfolioManager.getInstance().currentProfile!!.accountNo)
    }

    @Test
    fun aRefusalShowsItsPageAndADialogNoticeLetsSignInGoOn() {
        val login = signInOnTab(R.id.icoPort, "chai", "Chai1593")
        // A refused sign-in shows the server's action-required page in a dialog and creates no
        // session.
        val refusal = latestDialog()!!
        assertEquals(server.baseUrl() + "/web/action-required?user=chai", shadowOf(pageOf(refusal)).lastLoadedUrl)
        assertNull(PortfolioManager.getInstance().signinDataModel)
        press(refusal, ok)
        // Pressing OK on a refusal leaves the login screen open, so another user can sign in
        // there.
        assertFalse(login.isFinishing)

        signIn("suda", "Suda4826")
        // For this user a notice dialog comes first. Pressing OK on it lets sign-in finish with
        // that user's account.
        val notice = latestDialog()!!
        assertEquals(server.baseUrl() + "/web/notice-dialog?user=suda", shadowOf(pageOf(notice)).lastLoadedUrl)
        press(notice, ok)
        assertTrue(login.isFinishing)
        assertEquals("0089012", PortfolioManager.getInstance().currentProfile!!.accountNo)
    }
}
