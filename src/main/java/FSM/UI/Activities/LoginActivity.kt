/*
 * Runs the sign-in screen. Credentials come from three places: typed into the fields, saved for
 * fingerprint login, or handed over as a username, user type and ticket in the launching intent.
 * Each is passed to the login view model, which reports back through OnSuccess or OnFailed. A
 * success then walks a chain of steps: an optional two-factor web dialog, an optional
 * action-required page, and finally account profile setup, which sets RESULT_OK, broadcasts
 * ACTION_AFTER_FORCE_LOGIN and runs the FCN or KYC check. State shared by these steps lives in the
 * PortfolioManager singleton (username, fingerprint credentials, signinDataModel) and in
 * isLockFingerPrint. A separate path signs in a desktop session by scanning a QR code and opening
 * a 2FA web dialog.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.AppContext.Companion.ACTION_DO_ASSESSMENT
import FSM.CoreManagement.Resource.AppContext.Companion.ACTIVITY_REQUEST_WEBVIEW
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FP_PASSWORD
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FP_USERNAME
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_USER_NAME
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_USER_TICKET
import FSM.CoreManagement.Resource.AppContext.Companion.PREF_KEY_ACCOUNT_NO
import FSM.CoreManagement.Resource.AppContext.Companion.PREF_KEY_REMEMBER_ME
import FSM.CoreManagement.Resource.AppContext.Companion.PREF_KEY_USE_FINGERPRINT_LOGIN
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.CoreManagement.ViewModels.ValidationViewModel
import FSM.Data.Model.AccountProfile
import FSM.Data.Model.SigninResultModel
import FSM.UI.Interface.IReturnChoosedLoginWith
import FSM.UI.Interface.IReturnSigninResponse
import FSM.UI.Utility.FingerprintHandler
import FSM.UI.Utility.ViewHelper

import android.accounts.NetworkErrorException
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dravitix.fingerprint.decrypt
import com.google.zxing.integration.android.IntentIntegrator
import com.pst.fundsupermart.R
import com.tailoredapps.biometricauth.BiometricAuth
import com.tailoredapps.biometricauth.BiometricAuthenticationCancelledException
import com.tailoredapps.biometricauth.BiometricAuthenticationException

import dagger.android.support.DaggerAppCompatActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm

import java.io.IOException
import java.net.URL

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login.*

import org.json.JSONException

/**
 * Passes itself as the listener to the login view model and to the web dialogs, which call back
 * into OnSuccess/OnFailed, onSuccessAction/onFailedAction/onLoginPcSuccess and OnQRScanner.
 */
class LoginActivity : DaggerAppCompatActivity(), IReturnSigninResponse, response2FAAction, IReturnChoosedLoginWith {
    init {
        // Feeds the companion's applicationContext(). Each newly constructed LoginActivity
        // overwrites the reference, and nothing here clears it.
        instance = this
    }

    var fp_username = ""
    var fp_password = ""
    /**
     * Assigned in getRememberPref during onCreate, so it is already set when onStart and getPFPref
     * read it.
     */
    lateinit var sharedPref: SharedPreferences
    /**
     * Opened in each onStart and closed in the matching onStop.
     */
    lateinit var realm: Realm
    /**
     * When true, onResume skips detectVersion, so coming back from the PC-login dialog or the
     * compliance page does not start the ticket check or fingerprint prompt again. loginWithPC and
     * the assessment result set it; the password DONE key clears it.
     */
    var isLockFingerPrint = false
    /**
     * Built on the first BiometricAuthenticate call, which only happens once the hardware is
     * actually needed.
     */
    private val biometricAuth by lazy {
        BiometricAuth.create(this, false)
    }

    /**
     * Non-cancelable "signing in" dialog shown by getLogin. OnSuccess, OnFailed and the exception
     * handlers in getLogin dismiss it.
     */
    lateinit var dialog: android.app.AlertDialog

    @Inject
    lateinit var validVM: ValidationViewModel
    @Inject
    lateinit var loginVM: LoginViewModel
    @Inject
    lateinit var pmoneyVM: PmoneyViewModel
    @Inject
    lateinit var fundViewModel: FundViewModel
    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel
    @Inject
    lateinit var FingerprintController: FingerprintHandler
    /**
     * Username saved under remember-username, or empty. initialUI uses it to pick which field gets
     * focus, and the checkbox listener writes it back.
     */
    var rememberMe = ""

    override fun onStart() {
        super.onStart()
        realm = Realm.getDefaultInstance()
        // Overrides the value getPFPref computed in onCreate. Because onStart runs after onCreate,
        // the fingerprint prompt depends on the PREF_KEY_USE_FINGERPRINT_LOGIN flag, not just on
        // stored credentials.
        PortfolioManager.instance!!.isFingerPrintSetup = sharedPref.getBoolean(PREF_KEY_USE_FINGERPRINT_LOGIN, false)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view's message queue rather than run inline, so it runs after onStart has
        // refreshed the fingerprint flag and the username field has been filled.
        window.decorView.post {
            if (!isLockFingerPrint) {
                detectVersion()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        // Only when a current profile with an account number exists, such as after
        // handleAccountProfile chose one. This runs before realm is closed.
        PortfolioManager.instance?.currentProfile?.accountNo?.let {
            purchaseEvent.setPmoneyAccount(it, true)
        }
        realm.close()
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Created before check3DTouch, which may open the PC-login dialog whose QR scan uses this
        // integrator.
        qrScanIntegrator = IntentIntegrator(this)
        // Order matters: getData fills sharedPref and rememberMe, which initialUI reads next.
        getData()
        initialUI()
        setWidgetListener()
        etPassword.setImeActionLabel("whatever", EditorInfo.IME_ACTION_GO)
        // Built here; click listeners only fire after onCreate returns, so the dialog exists
        // before any login can start.
        dialog = android.app.AlertDialog.Builder(this).setTitle(R.string.please_wait).setMessage(R.string.signing_in).setCancelable(false).create()
        check3DTouch()
    }

    private fun setWidgetListener() {
        imClose.setOnClickListener {
            // Hands RESULT_CANCELED back to the caller.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        btnLogin.setOnClickListener {
            PortfolioManager.instance!!.hideKeyboard(MMFManager.context!!, currentFocus!!.windowToken)
            Login(etUsername.text.toString(), etPassword.text.toString())
        }
        etPassword.setOnFocusChangeListener { v, isFocus ->
            if (isFocus) {
                // Focusing the password field may open the fingerprint prompt, but only when the
                // typed username matches the one saved for fingerprint login.
                detectForDisplayBiometricAut()
            }
        }
        tvOpenAccountOnline.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(PortfolioManager.instance!!.appSettings!!.openAccountUrl))
            startActivity(intent)
        }
        loRegisterUser.setOnClickListener {
            // The page address is the server base from AppContext.serverUrl plus REGISTER_URL.
            // Building a URL first means a malformed address throws here instead of reaching the
            // dialog.
            val url = URL(AppContext.serverUrl("https://mobileweb.broker.example/FundApp/") + PortfolioManager.REGISTER_URL)
            ViewHelper.dialogWebView(this, resources.getString(R.string.register_user),
                    url.toString()).show()
        }
        loManageUser.setOnClickListener {
            val urlStr = StringBuilder()
            urlStr.append(PortfolioManager.instance!!.appSettings!!.FA2ManageUrl)
            // The device ID is appended directly after FA2ManageUrl with no separator.
            urlStr.append(PortfolioManager.instance!!.getDeviceID(this))
            val url = URL(urlStr.toString())
            ViewHelper.dialogWebView(this, resources.getString(R.string.manage_user),
                    url.toString()).show()
        }
        loLoginPC.setOnClickListener {
            loginWithPC()
        }
        tvForgotPassword.setOnClickListener {
            val url = URL(AppContext.serverUrl("https://mobileweb.broker.example/FundApp/") + PortfolioManager.FORGOT_PASSWORD_URL)
            ViewHelper.dialogWebView(this, resources.getString(R.string.forgot_password),
                    url.toString()).show()
        }
        tvForgotUser.setOnClickListener {
            val url = URL(AppContext.serverUrl("https://mobileweb.broker.example/FundApp/") + PortfolioManager.FORGOT_USER_URL)
            ViewHelper.dialogWebView(this, resources.getString(R.string.forgot_user),
                    url.toString()).show()
        }
        // Only IME_ACTION_DONE is consumed, and it returns true even when no login starts.
        // Starting a login here also unlocks the fingerprint path for the next onResume.
        etPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!is_entered) {
                    isLockFingerPrint = false
                    PortfolioManager.instance!!.hideKeyboard(MMFManager.context!!, currentFocus!!.windowToken)
                    Login(etUsername.text.toString(), etPassword.text.toString())
                }
                true
            } else {
                false
            }
        }
        // The checkbox state is set before the listener is attached, so restoring it does not
        // write the preference again.
        cbRememberUsername.isChecked = loginVM.getIsRememberUsername(this)
        cbRememberUsername.setOnCheckedChangeListener { v, isChecked ->
            loginVM.setIsRememberUsername(this, isChecked, if (isChecked) rememberMe else "")
        }
    }

    private fun check3DTouch() {
        // Triggered by a pending "ScanLoginPC" shortcut value, compared case-insensitively. The
        // value is cleared afterwards so the PC login opens only once.
        if (PortfolioManager.instance!!.get3DTouchDefault().equals("ScanLoginPC", ignoreCase = true)) {
            loginWithPC()
            PortfolioManager.instance!!.clear3DTouch()
        }
    }

    var is_entered = false
    private fun loginWithPC() {
        // A blank or whitespace-only device ID blocks PC login. onSuccessAction saves the ID after
        // a two-factor sign-in.
        if (PortfolioManager.instance!!.getDeviceID(this).trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.login_pc_warning_device_id),
                    Toast.LENGTH_LONG).show()
        } else {
            isLockFingerPrint = true
            val title = resources.getString(R.string.two_authen_title)
            // Device ID is appended straight onto FA2LoginPCUrl.
            val url = PortfolioManager.instance!!.appSettings!!.FA2LoginPCUrl + PortfolioManager.instance!!.getDeviceID(this)
            ViewHelper.jsDialogLoginPCWebView(this, title, url,
                    "", this)
        }
    }

    /**
     * Ticket handoff from the launching intent. If the username, user type and ticket are all
     * present, the ticket is verified. If any one is missing, the fingerprint path runs instead.
     * The username from the intent is written to PortfolioManager even when it is null.
     */
    private fun detectVersion() {
        if (intent != null) {
            PortfolioManager.instance!!.username = intent.getStringExtra(ARG_USER_NAME)
            val userType = intent.getStringExtra(AppContext.ARG_USER_TYPE)
            val ticket = intent.getStringExtra(ARG_USER_TICKET)
            if (PortfolioManager.instance!!.username == null || userType == null || ticket == null) {
                detectForDisplayBiometricAut()
            } else {
                doVerifyTicket(PortfolioManager.instance!!.username, ticket, userType)
            }
        } else {
            detectForDisplayBiometricAut()
        }
    }

    /**
     * Fingerprint Authen
     */
    fun detectForDisplayBiometricAut() {
        // Example: saved fingerprint username "abc" and the field holding " abc " still match,
        // because the field is trimmed before comparing.
        if (PortfolioManager.instance!!.isFingerPrintSetup) {
            val sharedPref = getSharedPreferences(
                    AppContext.ARG_FUND_SUPERMART, 0)
            val pref_fp_username = sharedPref.getString(ARG_FP_USERNAME, "")
            if (pref_fp_username.equals(etUsername.text.toString().trim())) {
                BiometricAuthenticate()
            }
        }
    }

    private fun getData() {
        getRememberPref()
        getPFPref()
    }

    /**
     * Must run before getPFPref, which reads the sharedPref field assigned here.
     */
    private fun getRememberPref() {
        val pref = getSharedPreferences(AppContext.ARG_FUND_SUPERMART, 0)
        sharedPref = pref
        if (loginVM.getIsRememberUsername(this)) {
            rememberMe = loginVM.getPrefUsername(this)
        }
    }

    private fun doVerifyTicket(userName: String?, ticket: String?, userType: String?) {
        // This loading dialog is dismissed by OnSuccess or OnFailed. detectVersion has already
        // checked that userType and ticket are non-null.
        PortfolioManager.instance!!.showLoadingDialog(this)
        loginVM.getVerifyTicket(this, userName, userType!!, ticket!!, this)
    }

    /**
     * Loads the saved fingerprint username and password into PortfolioManager, decrypting the
     * password only when it is non-empty. isFingerPrintSetup becomes true only if both values are
     * non-empty; onStart then replaces it.
     */
    private fun getPFPref() {
        PortfolioManager.instance!!.fpUserId = sharedPref.getString(ARG_FP_USERNAME, "")
        var pass = sharedPref.getString(ARG_FP_PASSWORD, "")
        if (pass != "")
            pass = pass!!.decrypt()
        PortfolioManager.instance!!.fpPassword = pass
        PortfolioManager.instance!!.isFingerPrintSetup = if (PortfolioManager.instance!!.fpUserId != "" && PortfolioManager.instance!!.fpPassword != "") true else false
    }

    /**
     * The validation view model gates the attempt. Once it passes, the login button stays disabled
     * until OnSuccess, OnFailed or a getLogin exception handler re-enables it.
     */
    fun Login(user: String?, password: String?) {
        if (validVM.validateFillLogin(user, password, this)) {
            try {
                PortfolioManager.instance!!.username = user
                btnLogin.isEnabled = false;
                getLogin(user, password);
            } catch (e: NullPointerException) {
            }
        }
    }

    /**
     * Runs loginVM.getLogin on an AsyncTask worker thread. The outcome arrives through the
     * OnSuccess/OnFailed callbacks, not through the task's return value.
     */
    fun getLogin(username: String?, password: String?) {
        dialog.show()
        val handle = Handler()
        object : AsyncTask<Void?, Void?, String?>() {
            override fun doInBackground(vararg params: Void?): String? {
                try {
                    // A null username throws at the !! here and lands in the general Exception
                    // clause, so the user sees "Invalid account number or password".
                    loginVM.getLogin(applicationContext, username!!, password, this@LoginActivity)
                } catch (e: IOException) {
                    // doInBackground runs off the main thread, so dialog and button changes are
                    // posted with runOnUiThread.
                    this@LoginActivity.runOnUiThread {
                        dialog.dismiss()
                        btnLogin.isEnabled = true
                        Toast.makeText(this@LoginActivity, "Unable to signin due to network problem", Toast.LENGTH_LONG).show()
                    }
                } catch (e: NetworkErrorException) {
                    this@LoginActivity.runOnUiThread {
                        dialog.dismiss()
                        btnLogin.isEnabled = true
                        Toast.makeText(this@LoginActivity, "Unable to signin due to network problem", Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    this@LoginActivity.runOnUiThread {
                        dialog.dismiss()
                        btnLogin.isEnabled = true
                        Toast.makeText(this@LoginActivity, "Invalid account number or password", Toast.LENGTH_LONG).show()
                    }
                }
                return ""

            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)


            }
        }.execute()

    }

    internal var qrScanIntegrator: IntentIntegrator? = null

    /**
     * Query fragment appended to a scanned PC-login address, followed by the device ID.
     */
    val MOBILE_DEVICE_ID = "&MobiledeviceID="
    /**
     * Once signinDataModel is set, results belong to the sign-in chain. A web view result
     * continues to profile handling. An assessment result either opens the compliance page or
     * finishes. Any other request finishes, returning the result handleAccountProfile set. With no
     * model, the result is treated as a QR scan.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (PortfolioManager.instance!!.signinDataModel != null && requestCode == ACTIVITY_REQUEST_WEBVIEW) {
            nextCheck()
        } else if (PortfolioManager.instance!!.signinDataModel != null && requestCode == AppContext.ACTIVITY_REQUEST_ASSESSMENT) {
            if (data != null) {
                // Assessment data without the flag does nothing and keeps the screen open.
                // isLockFingerPrint stops onResume from prompting while the compliance page is
                // shown.
                if (data.getBooleanExtra(ACTION_DO_ASSESSMENT, false)) {
                    isLockFingerPrint = true
                    PortfolioManager.instance!!.handleWebActionRow(this, PortfolioManager.instance!!.signinDataModel!!.updateComplianceUrl, R.string.update_kyc)
                }
            } else {
                finish()
            }
        } else if (PortfolioManager.instance!!.signinDataModel != null) {
            finish()
        } else {
            // Result of the QR scan started from the PC login dialog
            val scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (scanningResult != null) {
                if (scanningResult.contents != null) {
                    try {
                        val scanUri = Uri.parse(scanningResult.contents)
                        val trustedUri = Uri.parse(PortfolioManager.instance!!.appSettings!!.FA2LoginPCUrl ?: "")
                        // Accepted only if the scanned text contains the fixed marker
                        // (case-insensitive), and its scheme equals, and its host matches
                        // case-insensitively, those of FA2LoginPCUrl.
                        if (scanningResult.contents.contains("poems", ignoreCase = true) && scanUri.scheme != null &&
                                scanUri.scheme == trustedUri.scheme && scanUri.host != null &&
                                scanUri.host.equals(trustedUri.host, ignoreCase = true)) {
                            // The final true argument is passed to jsDialog2FAWebView as given.
                            val user2faUrl = scanningResult.contents + MOBILE_DEVICE_ID + PortfolioManager.instance!!.getDeviceID(this)
                            ViewHelper.jsDialog2FAWebView(this, resources.getString(R.string.login_pc), user2faUrl,
                                    "", this, true)
                        } else {
                            Toast.makeText(this, "QR Code not invalid!", Toast.LENGTH_LONG).show()
                            // A rejected code sends the screen back to the normal ticket or
                            // fingerprint check.
                            detectVersion()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this, scanningResult.contents, Toast.LENGTH_LONG).show()
                    }

                }
            }
        }
    }

    /**
     * The scan result comes back through onActivityResult and lands in its last branch while
     * signinDataModel is still null.
     */
    override fun OnQRScanner() {
        qrScanIntegrator?.setOrientationLocked(true)
        qrScanIntegrator?.setPrompt(getString(R.string.scan_qr_code))
        qrScanIntegrator?.initiateScan()
    }
    override fun OnAuthenCode() {
    }


    /**
     * A non-null message means the sign-in was refused. It is shown as a toast and nothing moves
     * forward. Either way, the password is cleared and the button and dialogs are reset.
     */
    override fun OnSuccess(signinResult: SigninResultModel) {
        etPassword.text.clear()
        if (signinResult!!.message != null) {
            Toast.makeText(MMFManager.context, signinResult.message, Toast.LENGTH_LONG).show()
        } else {
            if (loginVM.getIsRememberUsername(this)) {
                // Updates the remembered name to what was just typed, but only if remembering is
                // already switched on.
                loginVM.setIsRememberUsername(this, true, etUsername.text.toString())
            }
            handleSigninResult(signinResult, "${PortfolioManager.instance!!.username}")
        }
        btnLogin.isEnabled = true;
        is_entered = false
        dialog.dismiss()
        PortfolioManager.instance!!.dismissLoadingDialog()
    }

    /**
     * Mirrors the cleanup in OnSuccess so a failed attempt leaves the screen ready to try again.
     */
    override fun OnFailed(err: String?) {
        dialog.dismiss()
        PortfolioManager.instance!!.dismissLoadingDialog()
        btnLogin.isEnabled = true;
        is_entered = false
        etPassword.text.clear()
        Toast.makeText(MMFManager.context, err, Toast.LENGTH_LONG).show()
    }

    fun handleSigninResult(signinResult: SigninResultModel?, username: String) {
        // The stored model is the state read later by nextCheck, onActivityResult and
        // checkFCNFlag.
        PortfolioManager.instance!!.signinDataModel = signinResult
        if (PortfolioManager.instance!!.signinDataModel!!.allowContinue) {
            // Writes to the default preferences, a different store from the ARG_FUND_SUPERMART
            // file used elsewhere on this screen.
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            val rememberChecked = prefs.getBoolean(PREF_KEY_REMEMBER_ME, false)
            if (rememberChecked) {
                prefs.edit().putString(PREF_KEY_ACCOUNT_NO, username).commit()
            }
            // With a two-factor address, the flow continues only when the dialog calls
            // onSuccessAction. Without one, it moves straight to the URL step.
            if (PortfolioManager.instance!!.signinDataModel!!.url2fa != "" && PortfolioManager.instance!!.signinDataModel!!.url2fa != null) {
                val title = resources.getString(R.string.two_authen_title)
                ViewHelper.jsDialog2FAWebView(this, title, PortfolioManager.instance!!.signinDataModel!!.url2fa,
                        "", this)
            } else
                checkSignInURLWebView()
        } else {
            // When the server does not allow continuing, its page is shown and the model is
            // cleared, so later activity results fall through to the QR branch.
            val url = URL(PortfolioManager.instance!!.signinDataModel!!.url)
            ViewHelper.dialogWebView(this, resources.getString(R.string.action_required),
                    url.toString()).show()
            PortfolioManager.instanceObj!!.signinDataModel = null
        }
    }

    /**
     * A null url skips straight to profiles. A full-screen url opens JSWebViewActivity, whose
     * result reaches onActivityResult and then nextCheck. Otherwise a dialog runs nextCheck when
     * dismissed.
     */
    private fun checkSignInURLWebView() {
        if (PortfolioManager.instance!!.signinDataModel!!.url != null) {
            if (PortfolioManager.instance!!.signinDataModel!!.urlFullScreen) {
                wvURL(PortfolioManager.instance!!.signinDataModel!!.url!!)
            } else {
                // Posted with runOnUiThread so the dialog is created on the main thread whichever
                // thread calls in.
                runOnUiThread {
                    ViewHelper.dialogWebView(this, getString(R.string.action_required),
                            PortfolioManager.instance!!.signinDataModel!!.url).setOnDismissListener {
                        nextCheck()
                    }
                }
            }
        } else {
            nextCheck()
        }
    }

    /**
     * Shared continuation point for the dismissed URL dialog, the web view result and the no-URL
     * case.
     */
    fun nextCheck() {
        handleAccountProfile(PortfolioManager.instance!!.signinDataModel!!.profiles)
    }

    fun wvURL(url: String) {
        val intent = Intent(this, JSWebViewActivity::class.java)
        intent.putExtra(AppContext.ARG_URL, url)
        startActivityForResult(intent, ACTIVITY_REQUEST_WEBVIEW)
    }

    /**
     * A non-empty list makes the first profile the current account and reports RESULT_OK with Msg
     * "OK" to the caller. A null or empty list shows an alert and leaves the screen open.
     */
    private fun handleAccountProfile(profiles: List<AccountProfile>?) {
        if (profiles != null && profiles.size != 0) {
            getPmoneyAccount()
            val returnIntent = Intent()
            returnIntent.putExtra("Msg", "OK")
            setResult(Activity.RESULT_OK, returnIntent)
            PortfolioManager.instance!!.setAccountProfile(profiles!![0], this)
            val intent = Intent(AppContext.ACTION_AFTER_FORCE_LOGIN)
            LocalBroadcastManager.getInstance(MMFManager.context!!).sendBroadcast(intent)
            // Last, since the KYC check may finish this screen, which hands back the result set above.
            checkFCNFlag()
        } else {
            AlertDialog.Builder(this).setTitle(R.string.oops)
                    .setMessage(R.string.no_account_numbers).setCancelable(false)
                    .setNegativeButton(R.string.ok, null).show()
        }
    }


    /**
     * When FCNFlag matches FLAG_FCN_X (case-insensitive), FCNActivity is started without a request
     * code, so its result never returns here. Otherwise the validation model runs the KYC check.
     */
    private fun checkFCNFlag() {
        if (PortfolioManager.instance!!.signinDataModel!!.FCNFlag.equals(AppContext.FLAG_FCN_X, ignoreCase = true)) {
            val intent = Intent(this, FCNActivity::class.java)
            startActivity(intent)
        } else {
            validVM.checkKYC(this)
        }
    }

    fun getPmoneyAccount() {
        pmoneyVM.getPmoneyAccount(applicationContext)
    }

    /**
     * The focus requested here happens before setWidgetListener attaches the password focus
     * listener, so prefilling the name does not open the fingerprint prompt. onResume's
     * detectVersion does that.
     */
    fun initialUI() {
        if (rememberMe == "") {
            etUsername.requestFocus()
            PortfolioManager.instance!!.showKeyboard(MMFManager.context!!, etPassword)
        } else {
            etUsername.setText(rememberMe)
            etPassword.requestFocus()
        }
    }

    /**
     * Two separate try blocks, so an IOException while updating funds does not skip the AMC
     * update. The AMC update is passed MMFManager's last fund fetch value.
     */
    protected fun fetchUpdates() {
        try {
            PortfolioManager.instance!!.fetchUpdateFunds()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            val manager = FSM.CoreManagement.Resource.MMFManager.getInstance(this)
            PortfolioManager.instance!!.fetchUpdateAMCs(manager.getLastFetchFund())
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Checks for hardware, then for enrolled fingerprints, before prompting. Results are observed
     * on the main thread because the success branch touches views through Login.
     */
    @SuppressLint("MissingPermission")
    private fun BiometricAuthenticate() {
        if (!biometricAuth.hasFingerprintHardware) {
            Toast.makeText(this, "Devices provides no fingerprint hardware", Toast.LENGTH_SHORT).show()
        } else if (!biometricAuth.hasFingerprintsEnrolled) {
            Toast.makeText(this, "No fingerprints enrolled", Toast.LENGTH_SHORT).show()
        } else {
            biometricAuth.authenticate(
                    resources.getString(R.string.fsm_login),
                    resources.getString(R.string.fsm_login_sub_title),
                    resources.getString(R.string.txt_username) + " : " + PortfolioManager.instance!!.fpUserId,
                    resources.getString(R.string.fsm_promp),
                    resources.getString(R.string.fsm_not_recognized),
                    resources.getString(R.string.cancel)
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Log.d("MPAndroidChart", "onSuccess()")
                        // Re-reads the saved credentials from preferences rather than
                        // PortfolioManager's copies, decrypts a non-empty password, and signs in
                        // through the same Login path as typed input.
                        val prefs = getSharedPreferences(AppContext.ARG_FUND_SUPERMART, 0)
                        val pref_fp_username = prefs.getString(ARG_FP_USERNAME, "")
                        val enPass = prefs.getString(ARG_FP_PASSWORD, "")
                        var pref_fp_password = ""
                        if (enPass != "")
                            pref_fp_password = enPass!!.decrypt()
                        Login(pref_fp_username, pref_fp_password)
                    }, {
                        when (it) {
                            is BiometricAuthenticationException -> {
                                Toast.makeText(this, "Error: ${it.errorString}", Toast.LENGTH_SHORT).show();
                            }
                            is BiometricAuthenticationCancelledException -> {
                                Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
                            }
                            else -> {
                                Log.e("MPAndroidChart", "onError()", it)
                            }
                        }
                    })
        }
    }

    override fun onSuccessAction() {
        // Saves the device ID that loginWithPC and the manage-user page need, then resumes the
        // chain at the URL step.
        PortfolioManager.instance!!.saveDeviceID(applicationContext)
        checkSignInURLWebView()
    }

    override fun onLoginPcSuccess() {
        // Calls detectVersion directly, bypassing the isLockFingerPrint check that onResume
        // applies.
        detectVersion()
        Toast.makeText(this, "Login with PC success.", Toast.LENGTH_LONG).show()
    }

    override fun onFailedAction(err: String) {
        // Closing the PC-login dialog returns to normal detection. ACTION_CLOSE signs out through
        // the view model. Any other string is shown to the user as a toast.
        if (err == AppContext.ACTION_CLOSE_LOGIN_PC) {
            detectVersion()
        } else if (err == AppContext.ACTION_CLOSE) {
            loginVM.signout(this)
        } else {
            Toast.makeText(this, err, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private var instance: LoginActivity? = null

        /**
         * Throws if no LoginActivity has been constructed yet, because of the !! on instance.
         */
        fun applicationContext(): Context {
            return instance!!.applicationContext
        }
    }
}
