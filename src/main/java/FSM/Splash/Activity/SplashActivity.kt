/*
 * Splash screen that starts the app. onCreate resets shared portfolio state and asynchronously
 * requests app settings. On success it runs first-time setup if needed, then checks the minimum
 * version; an outdated app gets an update dialog, otherwise a background InitTask loads data.
 * Progress arrives through getBunddleSuccess in steps 1 to 4, and step 4 calls showFSMMain. A
 * deep-link ticket captured in onResume sends the user to LoginActivity instead of TabActivity,
 * and onActivityResult clears it so the next showFSMMain opens the tabs.
 */
package FSM.Splash.Activity

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.Resource.compareWithCurrentVersion
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.Splash.InitialInterface
import FSM.Splash.InitialViewModel
import FSM.UI.Activities.FSMBaseActivity
import FSM.UI.Activities.LoginActivity
import FSM.UI.Activities.TabActivity
import FSM.UI.Interface.IReturnAppsetting
import com.pst.fundsupermart.R

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import io.realm.Realm

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.splash_activity.*
import org.jetbrains.anko.doAsync

class SplashActivity : FSMBaseActivity(), InitialInterface,
        IReturnAppsetting {
  @Inject lateinit var loginVM: LoginViewModel
  @Inject lateinit var initialViewModel: InitialViewModel
  @Inject lateinit var fundViewModel: FundViewModel
  val TAG: String = "Splash"
  lateinit var sharedPref: SharedPreferences
  val MESSAGE_PROGRESS = "message_progress"
  var is_entered:Boolean=false;
  private val PERMISSION_REQUEST_CODE = 1

  /**
   * Runs at construction, so applicationContext() works once any SplashActivity instance exists.
   */
  init {
    instance = this
  }

  companion object {
    private var instance: SplashActivity? = null
    fun applicationContext(): Context {
      // Throws NullPointerException if no SplashActivity has been constructed yet.
      return instance!!.applicationContext
    }
  }
  @Override
  protected override fun onStart() {
    super.onStart()
  }
  @Override
  protected override fun onStop() {
    super.onStop()
  }
  @Override
  protected override fun onDestroy() {
    super.onDestroy()
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val mPackageInfo = packageManager.getPackageInfo(
            packageName, 0)
    val versionCode: Int = mPackageInfo.versionCode
    // Relaunched from the launcher while the task is already running
    if (!isTaskRoot && (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    intent.action.equals(Intent.ACTION_MAIN))) {
      // Returning here skips layout, settings fetch and state resets for the duplicate splash.
      finish()
      return
    }
    MMFManager.getInstance(applicationContext).setupConfig()
    setContentView(R.layout.splash_activity)
    // The default Realm database is wiped and the UUID cleared only when the 3D Touch default is
    // empty and the installed versionCode is higher than the stored one; for example, stored 40
    // and installed 41 triggers the wipe.
    if (PortfolioManager.getInstance()!!.get3DTouchDefault() == "") {
      if (versionCode > PortfolioManager.getInstance()!!.getCurrentFSMversionCode()) {
        Realm.deleteRealm(Realm.getDefaultConfiguration())
        MMFManager.getInstance(this).clearUUID()
      }
    }
    // Asynchronous; the flow continues in OngetAppsettingSuccess or OnFailed.
    getAppSetting(this)
    PortfolioManager.getInstance()!!.setDefaultLang(application)
    val sh = getSharedPreferences(AppContext.ARG_FUND_SUPERMART, 0)
    sharedPref = sh
    // Clears any signed-in model and empties both buy and sell baskets, so every launch starts
    // without a session or basket.
    PortfolioManager.getInstance()!!.setSigninDataModel(null)
    PortfolioManager.getInstance()!!.setKeeper_basket_buy(ArrayList())
    PortfolioManager.getInstance()!!.setKeeper_basket_sell(ArrayList())

  }

  fun detectVersion()
  {
    // True means the update dialog is showing, and loading waits for the user's choice there.
    var isOutOfdateVersion = checkVersionAppForUpdate(this)
    if (!isOutOfdateVersion) {
      init()
    }
  }

  private fun init() {
    PortfolioManager.getInstance()!!.showLoadingDialog(this)
    // InitTask runs off the main thread; the loading dialog is shown first.
    doAsync { InitTask(this@SplashActivity).start() }

  }
  override fun onResume() {
    super.onResume()
    // Missing query parameters come back as null, so a link without a ticket leaves
    // deeplink_tickit null.
    if(getIntent().getData() != null) {
      val appLinkData: Uri = intent.data!!
      appLinkData.getEncodedAuthority()
      deeplink_username = appLinkData.getQueryParameter("userName")
      deeplink_userType = appLinkData.getQueryParameter("userType")
      deeplink_tickit = appLinkData.getQueryParameter("ticket")
    }
  }
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // If the user leaves the Play Store without RESULT_OK, the update dialog is shown again.
    if (requestCode === AppContext.ACTIVITY_REQUEST_CHOOSER_PLAY_STORE) {
      if (resultCode !== RESULT_OK) {
        showUpdateWarningDialog(this)
      }
    } else if (resultCode !== RESULT_OK) {
      when (resultCode) {
        Activity.RESULT_CANCELED -> {
          // The ticket is cleared before showFSMMain so it opens TabActivity rather than looping
          // back to login.
          clearDeeplink()
          showFSMMain()
        }
      }
    } else {
      if (requestCode === AppContext.ACTIVITY_REQUEST_TERM) {
        MMFManager.getInstance(this).initialSetup()
        showFSMMain()
      } else if (requestCode === AppContext.ACTIVITY_REQUEST_LOGIN) {
        clearDeeplink()
        showFSMMain()
      }
    }
  }

  private fun clearDeeplink() {
    deeplink_tickit = null
    deeplink_userType = null
    deeplink_username = null
  }
  var deeplink_username : String? = null
  var deeplink_userType:String? = null
  var deeplink_tickit : String? = null
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      // An empty grantResults, as with an interrupted request, counts as denied.
      PERMISSION_REQUEST_CODE -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        detectVersion()
      } else {
        Snackbar.make(window.decorView.rootView, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show()
      }
    }
  }
  private fun checkPermission(): Boolean {
    return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) === PackageManager.PERMISSION_GRANTED
  }
  private fun requestPermission() {
    ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
  }
  /**
   * Returns the remembered login name, or "" when none is stored.
   */
  private fun getRememberUser(): Any {
    val loginName = sharedPref.getString(AppContext.ARG_LOGIN_REMEMBER_ME_KEY, "")
    return loginName!!
  }

  private fun checkDefaultUser() {
    val loginName = getRememberUser()
    if (loginName == "") {
      gotoLoginScreen()
    } else {
      showFSMMain()
    }
  }


  public fun showFSMMain() {
    // A pending deep-link ticket takes priority and routes through login.
    if(deeplink_tickit != null){
      gotoLoginScreen()
    }else {
      startActivity(Intent(baseContext, TabActivity::class.java))
      finish()
    }
  }

  public fun gotoLoginScreen(){
    val i = Intent(this, LoginActivity::class.java).apply {}
    // The three deep-link extras are added only when a ticket is present.
    if (!deeplink_tickit.equals(null)) {
      i.putExtra(AppContext.ARG_USER_NAME, deeplink_username)
      i.putExtra(AppContext.ARG_USER_TYPE, deeplink_userType)
      i.putExtra(AppContext.ARG_USER_TICKET, deeplink_tickit)
    }
    // Started for result so the login outcome returns to onActivityResult under
    // ACTIVITY_REQUEST_LOGIN.
    startActivityForResult(i, AppContext.ACTIVITY_REQUEST_LOGIN)
  }


  fun checkVersionAppForUpdate(context: Activity): Boolean {
    // Returns false, so loading proceeds, when settings are null or compareWithCurrentVersion
    // returns false.
    if (PortfolioManager.getInstance()!!.getAppSettings() != null) {
      val minimumAndroidDoubleVersions = PortfolioManager.getInstance()!!.getAppSettings()!!.MinimumAndroidVersion
      if (minimumAndroidDoubleVersions.compareWithCurrentVersion()) {
        showUpdateWarningDialog(context)
        return true
      }
    } else {

      Toast.makeText(context, "appSettings is null!", Toast.LENGTH_LONG).show()
    }
    return false
  }
  fun showUpdateWarningDialog(context: Activity) {
    val builder = AlertDialog.Builder(context)
            .setTitle(R.string.update_available_title)
            .setMessage(R.string.update_available_msg)
            .setCancelable(false)
            .setPositiveButton(
                    R.string.update, UpdateWarningListener(context))


    // With ForceTypeAndroid above 1, for example 2, a "not now" button lets the user skip and
    // continue loading. With 1 or less, the dialog is non-cancelable and offers only the update
    // button.
    if (PortfolioManager.getInstance()!!.getAppSettings()!!.ForceTypeAndroid.toInt() > 1) {

      builder.setNegativeButton(R.string.not_now) { dialog, which ->
        init()
      }
    }


    builder.create()
    builder.show()
  }

  override fun getBunddleSuccess(step: Int) {
    // Each step starts the next bundle request and shows progress as a percentage; values outside
    // 1 to 4 are ignored.
    when (step) {
      1 -> {
        initialViewModel.getAMCBundle(this)
        initInfo.text = "25%"
      }
      2 -> {
        initialViewModel.getNavBundle(this)
        initInfo.text = "50%"
      }
      3 -> {
        initialViewModel.getReturnBundle(this)
        initInfo.text = "75%"
      }
      4 -> {
        initInfo.text = "100%"
        showFSMMain()

      }
    }
  }

  override fun initialError(s: String) {
    Snackbar.make(window.decorView.rootView, s, Snackbar.LENGTH_LONG).show()
  }

  fun getAppSetting(ires: IReturnAppsetting) {
    doAsync {
      // Runs in the background; this activity implements IReturnAppsetting, so results come back
      // to OngetAppsettingSuccess or OnFailed.
      loginVM.getAppSettings(this@SplashActivity, ires)
    }
  }

  override fun OngetAppsettingSuccess() {
    val context = this@SplashActivity
    // Both branches call detectVersion, but a device that was never set up runs initialSetup
    // first.
    if (MMFManager.getInstance(this).isAlreadySetup()) {
      Log.e("TEST APPSETTING", "already setup!")
      detectVersion()
    } else {
      Log.e("TEST APPSETTING", "not ever setup!")
      MMFManager.getInstance(applicationContext).initialSetup(context)
      detectVersion()
    }

    setAppsettingToPref()
  }

  private fun setAppsettingToPref() {
    //set appsettings to sharedPref
    val editor = sharedPref.edit()
    val gson = Gson()
    val jsonString = gson.toJson(PortfolioManager.getInstance()!!.getAppSettings())
    // Settings are stored as Gson JSON; commit writes synchronously.
    editor.putString(AppContext.ARG_APPSETTING_VAL, jsonString).commit()
  }

  override fun OnFailed(err: String?) {
    // Requests the settings again after every failure and shows the error text.
    getAppSetting(this)
    Toast.makeText(this, err, Toast.LENGTH_LONG).show()
  }
  protected fun fetchUpdates() {
  }



}
