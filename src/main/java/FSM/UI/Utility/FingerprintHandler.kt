/*
 * Runs fingerprint sign-in on the login screen and manages the dialogs and saved preferences
 * around it. setupFingerprint checks the device, creates an Android keystore AES key that needs
 * user authentication, wraps a cipher built on that key in a CryptoObject and starts the scan. The
 * framework then calls back into this same object. On success, the saved username and password are
 * read from shared preferences and passed to the login activity. showDialog must have created
 * `dialog` before a scan ends, because the success, error and cancel paths all dismiss it, and
 * setPrefFingerPrint writes the values that the success path reads back.
 */
package FSM.UI.Utility

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.UI.Activities.LoginActivity

import android.app.AlertDialog
import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import android.widget.ToggleButton

import androidx.core.app.ActivityCompat

import com.dravitix.fingerprint.decrypt
import com.dravitix.fingerprint.isPermissionGranted
import com.pst.fundsupermart.R

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

/**
 * One instance both starts the scan and receives its results, because startAuth passes `this` as
 * the callback; the constructor context serves system services, toasts and preferences.
 */
class FingerprintHandler(val context: Context) : FingerprintManager.AuthenticationCallback() {

    /**
     * Assigned only in cipherInit; being lateinit, it throws if read before setupFingerprint
     * reaches that step.
     */
    private lateinit var cipher: Cipher
    /**
     * Null until generateKey runs; cipherInit dereferences it with !!, so generateKey must be
     * called first.
     */
    private var keyStore: KeyStore? = null
    /**
     * Replaced on every startAuth, so cancelSignal only reaches the most recent scan.
     */
    private var cancellationSignal =  CancellationSignal()
    /**
     * Set by setupFingerprint; while it is null a successful scan does nothing.
     */
    private var loginActivity : LoginActivity? = null
    /**
     * Assigned only in showDialog when there is no valid session on API 23 or later; DismissDialog
     * and onAuthenticationSucceeded use it unguarded.
     */
    lateinit  var dialog : AlertDialog
    var builder : AlertDialog.Builder = AlertDialog.Builder(context)
    /**
     * Holds the settings dialog from showFingerprintSetingDialog and stays null until that runs,
     * which dismissFingerprintSettingDialog checks.
     */
    var dialog_fingerprint : Dialog? = null

    companion object{
        private var KEY_NAME = "androidHive"
    }

    /**
     * A finger was read but not recognised; only a toast is shown, the scan keeps running and the
     * dialog stays open.
     */
    override fun onAuthenticationFailed() {
        update("Fingerprint Authentication failed.")
    }

    /**
     * The result's CryptoObject is not used; login relies on the credentials saved by
     * setPrefFingerPrint, and an empty saved username reaches Login as "".
     */
    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        if(loginActivity != null) {
            dialog.dismiss()
            val sharedPref = context.getSharedPreferences(AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE)
            val FP_USERNAME = sharedPref.getString(AppContext.ARG_FP_USERNAME, "")
            val FP_PASSWORD = sharedPref.getString(AppContext.ARG_FP_PASSWORD, "")
            var password = ""
            // decrypt is skipped for the "" default, so with no saved password Login receives ""
            // instead of a decrypted value.
            if (FP_PASSWORD != "") password = FP_PASSWORD!!.decrypt()

            loginActivity!!.Login(FP_USERNAME , password)
        }
    }

    /**
     * The checks run in order and stop at the first failure, which is shown as a toast; for
     * example, a device with a sensor but no enrolled finger only sees the register-a-finger
     * message, and no scan starts.
     */
    fun setupFingerprint(acitivity: LoginActivity){
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val fm = context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager

        loginActivity = acitivity

        if (!fm.isHardwareDetected) {
            showText(context.resources.getString(R.string.error_message_fingerprint_sensor_missing))
        }
        else if (!context.isPermissionGranted("android.permission.USE_FINGERPRINT")) {
            showText(context.resources.getString(R.string.error_message_fingerprint_authenticaion_not_enabled))
        }
        else if (!fm.hasEnrolledFingerprints()) {
            showText(context.resources.getString(R.string.error_message_register_atleast_one_finger))
        }
        else if (!keyguardManager.isKeyguardSecure) {
            showText(context.resources.getString(R.string.error_message_lock_screen_security_not_enabled))
        }
        else{
            // The key is regenerated on every call before cipherInit, which loads it by KEY_NAME;
            // if cipherInit returns false, no scan starts and no message is shown.
            generateKey()
            if (cipherInit()) {
                val cryptoObject = FingerprintManager.CryptoObject(cipher)
                startAuth(fm, cryptoObject)
            }
        }
    }

    /**
     * The permission is checked again right before authenticate and the method returns silently
     * without it; a null handler delivers the callbacks on the main looper.
     */
    internal fun startAuth(manager: FingerprintManager, cryptoObject: FingerprintManager.CryptoObject) {
        if (ActivityCompat.checkSelfPermission(context, "android.permission.USE_FINGERPRINT")!= PackageManager.PERMISSION_GRANTED) {
            return
        }
        // A new signal is made because a cancelled CancellationSignal stays cancelled.
        cancellationSignal = CancellationSignal()
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null)

    }

    /**
     * After an error the framework sends no more callbacks for this scan, so the scan dialog is
     * closed after the toast.
     */
    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        update("Fingerprint Authentication error\n" + errString)
        this.DismissDialog()
    }

    /**
     * Help messages are recoverable hints during an ongoing scan, so only a toast is shown.
     */
    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        update("Fingerprint Authentication help\n" + helpString)
    }


    private fun update(errorMessage:String) {
        showText(errorMessage)
    }


    /**
     * Creates an AES key for CBC with PKCS7 padding under KEY_NAME, usable for encrypt and decrypt
     * only after user authentication; keystore lookup errors are printed, while every later
     * failure is rethrown as RuntimeException.
     */
    private fun generateKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (exc: Exception) {
            exc.printStackTrace()
        }

        var keyGenerator: KeyGenerator
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get KeyGenerator instance", e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException("Failed to get KeyGenerator instance", e)
        }

        try {
            // The AndroidKeyStore must be loaded before keys can be generated or read.
            keyStore!!.load(null)
            keyGenerator.init(KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build())
            keyGenerator.generateKey()
        } catch (exc: java.security.NoSuchAlgorithmException) {
            throw RuntimeException(exc)
        } catch (exc: java.security.cert.CertificateException) {
            throw RuntimeException(exc)
        } catch (exc: IOException) {
            throw RuntimeException(exc)
        } catch (exc: InvalidAlgorithmParameterException) {
            throw RuntimeException(exc)
        }

    }


    /**
     * The transformation must match the key's block mode and padding. The method returns true once
     * the cipher is initialised for encryption, returns false only when the key is permanently
     * invalidated, and rethrows any other failure as RuntimeException.
     */
    private fun cipherInit(): Boolean {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get Cipher", e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException("Failed to get Cipher", e)
        }

        try {
            keyStore!!.load(null)
            val key = keyStore!!.getKey(KEY_NAME, null) as SecretKey
            cipher!!.init(Cipher.ENCRYPT_MODE, key)
            return true
        } catch (e: KeyPermanentlyInvalidatedException) {
            return false
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: CertificateException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: UnrecoverableKeyException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: IOException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: InvalidKeyException) {
            throw RuntimeException("Failed to init Cipher", e)
        }

    }


    private fun showText( text : String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    /**
     * Closes the scan dialog only when it is showing; `dialog` must already have been assigned by
     * showDialog.
     */
    fun DismissDialog(){
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * The scan prompt appears only without a valid session on API 23 or later. Because
     * setCancelable(false) is set, back and outside touches cannot close it, so only Cancel, a
     * successful scan or an error does.
     */
    fun showDialog(context: Context, inflater : LayoutInflater) {
        val sharedPref = context.getSharedPreferences(AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE)
        val useFPLogin = sharedPref.getBoolean(AppContext.PREF_KEY_USE_FINGERPRINT_LOGIN, false)
        val portfolioManager = PortfolioManager.getInstance()!!
        if (!portfolioManager.hasValidSession() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            val fpView = inflater.inflate(R.layout.dialog_fp_scan, null)

            val builder = AlertDialog.Builder(context).setView(fpView).setNegativeButton("Cancel", object : DialogInterface.OnClickListener{
                override fun onClick(di: DialogInterface, i: Int) {
                    cancelSignal()
                    dialog.dismiss()
                }

            }).setCancelable(false)
            dialog = builder.create()
            dialog!!.show()
        }
    }

    fun showFingerprintSetingDialog(fpView: View?,context: Context, AcceptFingerPrintSet: (String, String) -> Unit){

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.fingerprint_setting, null)

        val builder = AlertDialog.Builder(context)

        // builder.show() creates and shows the dialog that is kept in dialog_fingerprint.
        builder.setView(dialogView)
                .setCancelable(false)
                .create()
        dialog_fingerprint = builder.show()


        val editText = dialogView.findViewById(R.id.fpEtUsername) as EditText
        val portfolioManager = PortfolioManager.getInstance()!!
        editText.setText(portfolioManager.username)

        // Despite its name, this is the password field; the cursor starts there because the
        // username is prefilled.
        val editTextUsername = dialogView.findViewById(R.id.fpEtPassword) as EditText
        editTextUsername.requestFocus()



        // Accept passes the current field texts to the callback without closing the dialog; the
        // caller closes it with dismissFingerprintSettingDialog.
        dialogView.findViewById<Button>(R.id.btnAccept).setOnClickListener (object : View.OnClickListener{
            override fun onClick(view: View?) {

                val fpUsername = (dialogView.findViewById(R.id.fpEtUsername) as EditText).text.toString()
                val fpPassword = (dialogView.findViewById(R.id.fpEtPassword) as EditText).text.toString()


                AcceptFingerPrintSet(fpUsername,fpPassword)
            }
        })

        // Cancel closes the dialog, sets notNeedSetValue, unchecks the toggle in fpView (which
        // must be non-null) and saves the current user with an empty password and fingerprint
        // login turned off.
        dialogView.findViewById<Button>(R.id.btnCancel).setOnClickListener (object : View.OnClickListener{
            override fun onClick(view: View?) {

                dismissFingerprintSettingDialog()
                val portfolioManager = PortfolioManager.getInstance()!!
                portfolioManager.notNeedSetValue = true
                var moreMenuFP = fpView!!.findViewById<ToggleButton >(R.id.tgMoreToggleButton)
                moreMenuFP.isChecked = false
                setPrefFingerPrint(PortfolioManager.getInstance()!!.currentUserName!!,"",false)
            }
        })
    }

    fun dismissFingerprintSettingDialog(){
        if(dialog_fingerprint != null)
            if(dialog_fingerprint!!.isShowing){
                dialog_fingerprint!!.dismiss()
            }
    }

    /**
     * Writes all three values together with commit, which is synchronous; after the Cancel path
     * saves ("name", "", false), a later successful scan would call Login with an empty password.
     */
    fun setPrefFingerPrint(username : String,password : String,isSetupFingerPrint : Boolean){
        val sharedPref = context.getSharedPreferences(AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString(AppContext.ARG_FP_USERNAME,username)
        editor.putString(AppContext.ARG_FP_PASSWORD,password)
        editor.putBoolean(AppContext.PREF_KEY_USE_FINGERPRINT_LOGIN,isSetupFingerPrint)
        editor.commit()
    }

    /**
     * If no scan has started yet, this cancels the signal created with the object, which affects
     * no scan.
     */
    fun cancelSignal(){
        cancellationSignal.cancel()
    }


}
