/*
 * Login, ticket verification and app-settings requests are handed to repository singletons along
 * with the caller's callback, while session state lives in the shared PortfolioManager singleton.
 * Signing out nulls the sign-in data, profile and credentials, empties the buy and sell baskets,
 * broadcasts a local sign-out intent, clears the P-money account list and cleans every data source
 * in dsMap. Switching account sets the profile, broadcasts, then cleans the same data sources. The
 * remember-username flag and name are kept in a private SharedPreferences file.
 */
package FSM.CoreManagement.ViewModels

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.AccountProfile
import FSM.Repositories.APIservice.LoginRepository
import FSM.Repositories.APIservice.SettingsRepository
import FSM.UI.Activities.LoginActivity
import FSM.UI.Interface.IReturnAppsetting
import FSM.UI.Interface.IReturnSigninResponse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dravitix.fingerprint.encrypt
import com.dravitix.fingerprint.decrypt

class LoginViewModel : ViewModel() {

    var s: String = ""

    fun getLogin(context: Context, username: String?, password: String?, callback: IReturnSigninResponse) {
        LoginRepository.getInstance().getUserLogin(context, username, password, callback)

    }

    fun getAppSettings(context: Context, ires: IReturnAppsetting) {
        SettingsRepository.getInstance().getAppSettings(context, ires)
    }

    fun getVerifyTicket(context: Context, username: String?, userType: String, ticket: String, callback: IReturnSigninResponse){
        LoginRepository.getInstance().getVerify(context, username, userType, ticket, callback)
    }

    fun encryptString(text: String): String {
        return text.encrypt()
    }

    fun decryptString(text: String): String {
        return text.decrypt()
    }

    fun signout(context: Context) {
        PortfolioManager.getInstance()!!.signinDataModel = null
        PortfolioManager.getInstance()!!.currentProfile = null
        PortfolioManager.getInstance()!!.username = null
        PortfolioManager.getInstance()!!.password = null
        if(PortfolioManager.getInstance()!!.keeper_basket_buy.size != 0){
            PortfolioManager.getInstance()!!.keeper_basket_buy.clear()
        }
        if(PortfolioManager.getInstance()!!.keeper_basket_sell.size != 0){
            PortfolioManager.getInstance()!!.keeper_basket_sell.clear()
        }

        // LocalBroadcastManager.sendBroadcast delivers asynchronously, so receivers run after this
        // method returns, when the baskets and data sources below are already cleared.
        val intentSignout = Intent(AppContext.INTENT_DID_SIGNOUT)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentSignout)
        PortfolioManager.getInstance()!!.basket.toClear()
        PortfolioManager.getInstance()!!.sellBasket.toClear()
        // Called through the companion, so no PmoneyViewModel instance is needed.
        PmoneyViewModel.ClearPmoneyAcc()
        // Cleaning each cached data source keeps the previous user's data from surviving the
        // sign-out.
        for (ds in PortfolioManager.getInstance()!!.dsMap.values) {
            ds.cleanup()
        }
    }

    fun setAccountProfile(profile: AccountProfile, context: Context) {
        PortfolioManager.getInstance()!!.currentProfile = profile


        // Receivers get INTENT_DID_SWITCH_ACCOUNT asynchronously, after the cleanup loop below has
        // run.
        val intentSettingsChanged = Intent(AppContext.INTENT_DID_SWITCH_ACCOUNT)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentSettingsChanged)

        // clear datasource cache to remove previous account data
        for (ds in PortfolioManager.getInstance()!!.dsMap.values) {
            ds.cleanup()
        }
    }

    fun getAccountProfile(): AccountProfile? {
        return PortfolioManager.getInstance()!!.currentProfile
    }

    fun getPoemsUrl(): String? {
        return LoginRepository.getInstance().poemsUrl
    }

    fun forceLogIn(context: Activity, requestCode: Int){
        // signout does not reset disableTimeout, so it stays true while LoginActivity is shown.
        PortfolioManager.getInstance()!!.disableTimeout = true
        signout(context)
        val intent = Intent(context, LoginActivity::class.java)
        // The outcome reaches this activity's onActivityResult with the given requestCode.
        context.startActivityForResult(intent, requestCode)
    }

    fun getIsRememberUsername(context: Context) :Boolean{
        val pref: SharedPreferences = context.getSharedPreferences(AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE)
        // Defaults to true when the key was never written, so a fresh install remembers the
        // username.
        return pref.getBoolean(AppContext.PREF_KEY_USE_REMEMBER_USERNAME, true)
    }

    /**
     * Calling with isRemember false and no username overwrites the stored name with "", so
     * getPrefUsername then returns "".
     */
    fun setIsRememberUsername(context: Context, isRemember: Boolean, username: String = ""){
        val pref: SharedPreferences = context.getSharedPreferences(AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(AppContext.PREF_KEY_USE_REMEMBER_USERNAME, isRemember)
        editor.putString(AppContext.ARG_LOGIN_REMEMBER_ME_KEY, username)
        // commit writes synchronously; its boolean result is ignored.
        editor.commit()
    }

    fun getPrefUsername(context: Context): String {
        val pref: SharedPreferences = context.getSharedPreferences(AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE)
        // The "" default means a missing key yields an empty string rather than null.
        return pref.getString(AppContext.ARG_LOGIN_REMEMBER_ME_KEY, "")!!
    }

    /**
     * Every request builds a new LoginViewModel whatever modelClass asks for; the unchecked cast
     * means a request for another ViewModel type fails where the result is used.
     */
    class factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel() as T
        }
    }
}
