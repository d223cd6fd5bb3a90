/*
 * Hosts the app's bottom-navigation shell. onCreate opens the default Realm, loads setup and
 * language, restores app settings from shared preferences and shows the home tab. It then runs a
 * startup chain: terms acceptance, then a 3D Touch shortcut check, then a remembered-login check.
 * Tab selections swap fragments into the content container, but the wallet, portfolio and trade
 * tabs are shown only when an account profile exists; otherwise login starts with a per-tab
 * request code, and onActivityResult reselects that tab on success. View-model events and a local
 * broadcast receiver also switch tabs, and the Realm opened in onCreate is shared with the NAV and
 * return callbacks until onDestroy closes it.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.AppSettingsModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.ReturnModel
import FSM.More.Fragments.MoreFragment
import FSM.Splash.Activity.SplashActivity
import FSM.Splash.InitialViewModel
import FSM.UI.Fragments.HomeFragment
import FSM.UI.Fragments.PortfolioFragment
import FSM.UI.Fragments.TradeFragment
import FSM.UI.Fragments.WalletFragment
import FSM.UI.Interface.IReturnNAV
import FSM.UI.Interface.IReturnReTurn

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import kotlin.system.exitProcess

/**
 * Also serves as the NAV and return callback target, so results delivered through IReturnNAV and
 * IReturnReTurn are written into this activity's Realm.
 */
class TabActivity : DaggerAppCompatActivity(), IReturnNAV, IReturnReTurn {

    /**
     * Used only by the callbacks at the end of the class to store NAV and return lists into the
     * Realm.
     */
    @Inject
    lateinit var fundViewModel: FundViewModel
    /**
     * Assigned in onCreate before getAppSettingPref and check3DTouch, which both read it; touching
     * it earlier throws because it is lateinit.
     */
    lateinit var sharedPref: SharedPreferences
    /**
     * Opened in onCreate and closed either by checkIsLoadedData before finishing or by onDestroy.
     */
    lateinit var realm: Realm
    private var doubleBackToExitPressedOnce = false

    /**
     * Holds the last tab id that differed from the current selection, set before the sign-in
     * check, so it can name a tab that was never shown because login was required.
     */
    var tabId = -1

    @Inject
    lateinit var loginVM: LoginViewModel

    @Inject
    lateinit var event: PurchaseEventViewModel

    @Inject
    lateinit var initialViewModel: InitialViewModel

    /**
     * Intent extra key read by getParamFrom3DTouch.
     */
    val PARAM_3D_TOUCH = "Touch3DDefault"

    private val sessionTimeoutCallback = Runnable { forceLogin() }

    /**
     * ACTIVITY_REQUEST_LOGIN has no branch in onActivityResult, so finishing this login does not
     * reselect any tab.
     */
    private fun forceLogin() {
        loginVM.forceLogIn(this, AppContext.ACTIVITY_REQUEST_LOGIN)
    }

    /**
     * Listens for the two actions registered in setReceiver; any other action is ignored.
     */
    val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == AppContext.ACTION_FORCE_LOGOUT) {
                forceLogin()
            } else if (action == AppContext.ACTION_FORCE_HOME) {
                // Setting the selection goes through the navigation listener, which only swaps to
                // HomeFragment if home is not already selected.
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoPwealth
            }
        }
    }

    fun resetSessionTimout() {
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        // Any touch or key event marks the shared PortfolioManager timeout as disabled; onRestart
        // turns it back on.
        PortfolioManager.getInstance()!!.disableTimeout = true

        resetSessionTimout()
    }

    override fun onRestart() {
        super.onRestart()

        PortfolioManager.getInstance()!!.disableTimeout = false
        resetSessionTimout()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the trade badge from the basket size each time the activity becomes visible;
        // the tradeBadgeNo observer removes the badge when the count is 0.
        event.setTradeBadgeNo(PortfolioManager.getInstance()!!.keeper_basket_buy.size)
    }

    override fun onDestroy() {
        // The receiver was registered in onCreate. The isClosed check is needed because
        // checkIsLoadedData may already have closed the Realm before finish.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastReceiver)
        if (!realm.isClosed) {
            realm.close()
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // Forces the stored language into the resources before inflating, so menu titles resolve
        // in that language.
        val conf = resources.configuration
        val currentLang = PortfolioManager.getInstance()!!.getCurrentLanguage(this)
        val locale = Locale(currentLang)
        Locale.setDefault(locale)
        conf.locale = locale
        resources.updateConfiguration(conf, resources.displayMetrics)

        menuInflater.inflate(R.menu.actionbar_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Closing the menu item finishes the activity but still falls through to the
            // superclass handler.
            R.id.menu_close -> finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opened first because the callbacks and onDestroy all rely on this instance.
        realm = Realm.getDefaultInstance()

        MMFManager.getInstance(applicationContext).setupConfig()
        PortfolioManager.getInstance()!!.setDefaultLang(application)

        setContentView(R.layout.parent_tab_activity)

        sharedPref = getSharedPreferences(AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE)

        observeValue()
        setEnableShortCut3DT()
        getAppSettingPref()

        // Selecting home here runs before the listener is attached, so HomeFragment is added
        // directly on the next line.
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoPwealth
        replaceFragment(R.id.content, HomeFragment(this))

        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener { item ->
            if (findViewById<BottomNavigationView>(R.id.navigation).selectedItemId != item.itemId) {
                tabId = item.itemId
                when (item.itemId) {
                    R.id.icoMore -> {
                        replaceFragment(R.id.content, MoreFragment())
                        return@setOnNavigationItemSelectedListener true
                    }
                    R.id.icoPmoney -> {
                        // When checkSigninForUse returns false because login is needed, the bar
                        // keeps its old selection; onActivityResult selects this tab again after a
                        // successful login.
                        return@setOnNavigationItemSelectedListener checkSigninForUse(WalletFragment(), AppContext.ACTIVITY_REQUEST_WALLET)
                    }
                    R.id.icoPort -> {
                        return@setOnNavigationItemSelectedListener checkSigninForUse(PortfolioFragment(), AppContext.ACTIVITY_REQUEST_PORTFOLIO)
                    }
                    R.id.icoPwealth -> {
                        replaceFragment(R.id.content, HomeFragment(this))
                        return@setOnNavigationItemSelectedListener true
                    }
                    R.id.icoTrade -> {
                        val frag = TradeFragment()
                        val b = Bundle()
                        // Opening trade from the bar passes false, so the fragment does not start
                        // in search mode.
                        b.putBoolean(AppContext.ARG_TRADE_DIRECT_TO_SEARCH, false)
                        frag.arguments = b
                        return@setOnNavigationItemSelectedListener checkSigninForUse(frag, AppContext.ACTIVITY_REQUEST_TRADE)
                    }
                }
            }

            return@setOnNavigationItemSelectedListener false
        }

        // Home is already selected, so the listener's equality check returns false without
        // replacing the fragment a second time.
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoPwealth

        // Starts the startup chain: terms first, and check3DTouch runs only once terms are
        // accepted.
        checkTermAndCondition()

        setReceiver()
    }

    private fun getAppSettingPref() {
        val gson = Gson()
        // With no stored settings, the hardcoded default JSON from AppContext is parsed instead.
        val json = sharedPref.getString(AppContext.ARG_APPSETTING_VAL, AppContext.APPSETTING_DEFAULT_HARDCODE)
        PortfolioManager.getInstance()!!.appSettings = gson.fromJson(json, AppSettingsModel::class.java)
    }

    private fun getParamFrom3DTouch() {
        if (intent.getStringExtra(PARAM_3D_TOUCH) != null) {
            // An intent extra overrides the stored shortcut value; without the extra, the
            // previously stored value stays.
            PortfolioManager.getInstance()!!.set3DTouchDefault(intent.getStringExtra(PARAM_3D_TOUCH)!!)
        }
    }

    private fun setReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(AppContext.ACTION_FORCE_LOGOUT)
        intentFilter.addAction(AppContext.ACTION_FORCE_HOME)
        LocalBroadcastManager.getInstance(this).registerReceiver(broadCastReceiver, intentFilter)
    }

    private fun checkTermAndCondition() {
        if (!MMFManager.getInstance(this).isAcceptTerm()) {
            // The result returns under ACTIVITY_REQUEST_TERM. OK records acceptance and continues,
            // and any other result reopens this screen through checkTermAndCondition.
            startActivityForResult(Intent(applicationContext, TermAndConditionActivity::class.java), AppContext.ACTIVITY_REQUEST_TERM)
        } else {
            check3DTouch()
        }
    }

    //force login when 3DTouch call
    private fun check3DTouch() {
        // For example, "ScanLoginPC" forces login, and any other non-empty value only checks that
        // setup exists and returns. An empty value with a saved remember-me key but no sign-in
        // data also forces login.
        getParamFrom3DTouch()
        val str = PortfolioManager.getInstance()!!.get3DTouchDefault()
        if (str == "ScanLoginPC") {
            forceLogin()
        } else {
            if (str != "") {
                checkIsLoadedData()
                return
            }
            if (sharedPref.getString(AppContext.ARG_LOGIN_REMEMBER_ME_KEY, "") != "") {
                if (PortfolioManager.getInstance()!!.getSigninDataModel() == null) {
                    forceLogin()
                }
            }
        }
    }

    private fun setEnableShortCut3DT() {
    }

    /**
     * When setup has not run, the splash screen is started and this activity closes its Realm and
     * finishes.
     */
    private fun checkIsLoadedData() {
        if (!checkIsAlreadySetup()) {
            toSplashScreen()
            realm.close()
            finish()
        }
    }

    private fun checkIsAlreadySetup(): Boolean {
        if (!MMFManager.getInstance(this).isAlreadySetup()) {
            Log.e("checkIsAlreadySetup()", "isAlreadySetup is : false")
            return false
        } else {
            Log.e("checkIsAlreadySetup()", "isAlreadySetup is : true")
            return true
        }
    }

    private fun toSplashScreen() {
        val intent = Intent(this, SplashActivity::class.java)
        startActivity(intent)
    }

    private fun observeValue() {

        event.isPurchaseFinish.observe(this, Observer<Boolean?> {
            // Redirects to trade only when a purchase finished and the redirect flag is true; a
            // null value throws here because of the non-null assertion.
            if (it!!)
                if (event.isRedirectToTrade.value == true) {
                    findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoTrade
                }
        })

        event.tradeBadgeNo.observe(this, Observer<Int?> {

            val bottomNavigation = findViewById<BottomNavigationView>(R.id.navigation)

            // For example, a count of 3 shows 3 on the trade icon and a count of 0 removes the
            // badge. A null value throws at the assertion.
            if (it == 0)
                bottomNavigation.removeBadge(R.id.icoTrade)
            else {
                val badgeTrade = bottomNavigation.getOrCreateBadge(R.id.icoTrade)
                badgeTrade.number = it!!
            }

        })

        event.directTradeSearch.observe(this, Observer<Boolean?> {
            // Selecting trade runs the listener, which still requires an account profile before
            // showing TradeFragment.
            if (it!!) {
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoTrade
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // A successful login for a guarded tab reselects it, and the listener then finds the
            // profile and shows the fragment.
            if (requestCode == AppContext.ACTIVITY_REQUEST_TRADE)
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoTrade
            else if (requestCode == AppContext.ACTIVITY_REQUEST_PORTFOLIO)
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoPort
            else if (requestCode == AppContext.ACTIVITY_REQUEST_WALLET)
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoPmoney
            else if (requestCode == AppContext.ACTIVITY_REQUEST_TERM){
                MMFManager.getInstance(this).setAcceptTerm()
                check3DTouch()
            }
        } else {
            // Declining or cancelling the terms screen immediately reopens it, so the app cannot
            // proceed without acceptance.
            if (requestCode == AppContext.ACTIVITY_REQUEST_TERM){
                checkTermAndCondition()
            }
        }

    }

    private fun checkSigninForUse(frag: Fragment, requestCode: Int):Boolean {
        // An account profile is the only sign-in test here. Without it, login starts with the
        // tab's request code and false keeps the bar unchanged.
        if (PortfolioManager.getInstance()!!.getAccountProfile() == null) {
            loginVM.forceLogIn(this, requestCode)
            return false
        } else {
            replaceFragment(R.id.content, frag)
            return true
        }
    }

    private fun replaceFragment(fragmentId: Int, fragment: Fragment){
        // Each tab replaces the content container and is tagged with the fragment's simple class
        // name; nothing is added to the back stack.
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
                .replace(fragmentId, fragment, fragment.javaClass.simpleName)
                .commit()
    }

    /**
     * Callback
     */

    override fun OnSuccessResponse(listAllNav: ArrayList<NavModel>) {
        // Hands the received NAV list and this activity's Realm to the view model.
        fundViewModel.initialNAV(realm, listAllNav)
    }

    override fun OnSuccess(listAllReturn: ArrayList<ReturnModel>) {
        fundViewModel.initialReturn(realm, listAllReturn)
    }

    override fun OnFailed(err: String?) {
        // Shows the failure message as a long toast using the application context.
        Toast.makeText(applicationContext, err, Toast.LENGTH_LONG).show()
    }

    override fun onBackPressed() {
        // ถ้ากดซ้ำภายใน 2 วิ ให้ออกจากแอป
        if (doubleBackToExitPressedOnce) {
            // Ends the whole process with status -1 rather than only finishing this activity.
            exitProcess(-1)
        }
        // กดครั้งแรกให้เซ็ตเป็น
        // และเปิด Toast แจ้งเตือน
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()

        // ทำให้ภายใน 2 วิให้กดย้อนกลับได้อีกครั้ง
        val handler = android.os.Handler()
        // Handler() binds to the calling thread's looper, here the main thread, so the reset runs
        // on the UI thread.
        handler.postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }
}
