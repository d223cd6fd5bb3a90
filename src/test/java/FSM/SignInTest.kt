/*
 * Covers the basic outcomes of password sign-in from a tab: success, a wrong password, blank
 * fields, and a session the server no longer knows. Each test checks PortfolioManager's singleton
 * for the profile or session that should or should not exist afterwards.
 */
package FSM

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.DI.App.App
import FSM.UI.Activities.LoginActivity
import FSM.UI.Fragments.PortfolioFragment

import com.pst.fundsupermart.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

import start.AppHost

class SignInTest : AppTest() {

    @Test
    fun passwordSignInFromATabContinuesThere() {
        val tabs = signedInTab(R.id.icoPort)
        assertEquals("0012345", PortfolioManager.getInstance().currentProfile!!.accountNo)
        // Success leaves the Portfolio fragment, found by its class's simple name as tag, in the
        // tabs that started sign-in.
        assertNotNull(tabs.supportFragmentManager.findFragmentByTag(PortfolioFragment::class.java.simpleName))
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        val login = signInOnTab(R.id.icoPort, "somchai", "wrong")
        // The toast shows the message the server sent, the login screen stays open, and no profile
        // is set.
        assertEquals("Invalid username or password", latestToast())
        assertFalse(login.isFinishing)
        assertNull(PortfolioManager.getInstance().currentProfile)
    }

    @Test
    fun emptyUsernameThenEmptyPasswordAreStoppedBeforeTheServer() {
        signInOnTab(R.id.icoPort, "", "Fund1234")
        // Blank fields are stopped by a dialog in the app itself, first the user name and then the
        // password, so no session is ever created.
        assertTrue(latestDialog()!!.isShowing)
        press(latestDialog()!!, ok)
        signIn("somchai", "")
        assertTrue(latestDialog()!!.isShowing)
        assertNull(PortfolioManager.getInstance().signinDataModel)
    }

    @Test
    fun anEndedSessionLogsOutAndAsksForLoginAgain() {
        signedInTab(R.id.icoPort)
        // The test server is started afresh, so it no longer knows the signed-in session.
        AppHost.startServer()
        (RuntimeEnvironment.getApplication() as App).onAppForegrounded()
        AppHost.waitFor<LoginActivity>()
        assertNull(PortfolioManager.getInstance().signinDataModel)
    }
}
