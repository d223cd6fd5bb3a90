package FSM

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.More.Fragments.MoreFragment
import FSM.Repositories.APIservice.PmoneyRepository
import FSM.UI.Activities.LoginActivity
import FSM.UI.Activities.TabActivity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.pst.fundsupermart.R

import io.realm.Realm

import java.net.URL

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import start.AppHost

import stubserver.StandInServer

/** Each test starts a fresh stand-in server and drives the app from its launcher. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: StandInServer

    /**
     * A fresh server, and the app as a new process finds itself: Robolectric keeps one class
     * loader for all tests, so the app's singletons and its in-memory Realm are reset.
     */
    @Before
    fun startServer() {
        server = AppHost.startServer()
        PortfolioManager.instanceObj = null
        for ((type, field) in listOf(MMFManager::class.java to "mInstance", LoginActivity::class.java to "instance",
                LocalBroadcastManager::class.java to "mInstance", PmoneyRepository::class.java to "pmoneyRepository")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // FileProvider keeps the folders it found for each authority, and each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        Realm.deleteRealm(Realm.getDefaultConfiguration()!!)
        FirebaseApp.clearInstancesForTest()
    }

    /** The process ends: App.onCreate of the next test is the first to give MMFManager a context. */
    @After
    fun endProcess() {
        MMFManager.context = null
    }

    /** The app from its launcher to the main tabs, accepting the terms on the way. */
    fun openApp(): TabActivity {
        AppHost.launch()
        return AppHost.mainTabs()
    }

    /** Types the user and password on the login screen that shows and taps Login. */
    fun signIn(user: String, password: String): LoginActivity {
        val login = AppHost.waitFor<LoginActivity>()
        for ((id, text) in listOf(R.id.etUsername to user, R.id.etPassword to password)) {
            val field = login.findViewById<EditText>(id)
            field.requestFocus()
            shadowOf(login).setCurrentFocus(field)
            field.setText(text)
        }
        login.findViewById<View>(R.id.btnLogin).performClick()
        AppHost.settle()
        return login
    }

    /** The app opened on the tab [tab], with [user] and [password] typed on the login screen that it asks for. */
    fun signInOnTab(tab: Int, user: String = "somchai", password: String = "Fund1234"): LoginActivity {
        openApp().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = tab
        return signIn(user, password)
    }

    /** The app opened on the tab [tab], signed in as somchai. */
    fun signedInTab(tab: Int): TabActivity {
        signInOnTab(tab)
        return AppHost.waitFor<TabActivity>().also { AppHost.settle() }
    }

    /** The More tab of [tabs], opened. */
    fun openMore(tabs: TabActivity = openApp()): MoreFragment {
        tabs.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoMore
        AppHost.settle()
        return tabs.supportFragmentManager.fragments.first { it is MoreFragment } as MoreFragment
    }

    /** Row [i] of group [group] of the More tab's menu, the tab opened. */
    fun moreRow(tabs: TabActivity, group: Int, i: Int): View {
        val menu = openMore(tabs).requireView().findViewById<RecyclerView>(R.id.rvMoreListMenu)
        return menu.findViewHolderForAdapterPosition(group)!!.itemView.findViewById<RecyclerView>(R.id.rvMoreCatetoryItem)
            .findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppHost.settle()
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The web page that a dialog shows. */
    fun pageOf(dialog: Dialog) = dialog.findViewById<FrameLayout>(android.R.id.custom).getChildAt(0) as WebView

    fun press(dialog: Dialog, which: Int) {
        when (dialog) {
            is AlertDialog -> dialog.getButton(which).performClick()
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
        }
        AppHost.settle()
    }

    val ok = DialogInterface.BUTTON_POSITIVE

    /** What the stand-in server answers at a path, read as the app would. */
    fun serverGet(path: String): JsonElement = JsonParser.parseString(URL(server.baseUrl() + path).readText())
}
