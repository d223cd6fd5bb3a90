package FSM

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.DI.App.App
import FSM.UI.Activities.LoginActivity
import FSM.UI.Fragments.PortfolioFragment

import com.google.android.material.bottomnavigation.BottomNavigationView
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
        assertNotNull(tabs.supportFragmentManager.findFragmentByTag(PortfolioFragment::class.java.simpleName))
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        val tabs = openApp()
        tabs.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoPort
        val login = signIn("somchai", "wrong")
        assertEquals("Invalid username or password", latestToast())
        assertFalse(login.isFinishing)
        assertNull(PortfolioManager.getInstance().currentProfile)
    }

    @Test
    fun emptyUsernameThenEmptyPasswordAreStoppedBeforeTheServer() {
        val tabs = openApp()
        tabs.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoPort
        signIn("", "Fund1234")
        assertTrue(latestDialog()!!.isShowing)
        press(latestDialog()!!, ok)
        signIn("somchai", "")
        assertTrue(latestDialog()!!.isShowing)
        assertNull(PortfolioManager.getInstance().signinDataModel)
    }

    @Test
    fun anEndedSessionLogsOutAndAsksForLoginAgain() {
        signedInTab(R.id.icoPort)
        AppHost.startServer()
        (RuntimeEnvironment.getApplication() as App).onAppForegrounded()
        AppHost.waitFor<LoginActivity>()
        assertNull(PortfolioManager.getInstance().signinDataModel)
    }
}
