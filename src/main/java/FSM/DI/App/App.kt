/*
 * Sets up the app process: dependency injection, Realm's default configuration, and an observer
 * for the whole process lifecycle. When the app returns to the foreground, it checks the server
 * session if a sign-in model exists. The three @Inject fields are set inside AppInjector.init, so
 * validVM can be used only after onCreate has run that call. Session results come back to this
 * class: force-logout codes become a local broadcast, other failures become a toast, and success
 * does nothing.
 */
package FSM.DI.App

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.ValidationViewModel
import FSM.DI.AppInjector
import FSM.Data.Model.SessionReturnModel
import FSM.UI.Interface.IReturnSessionReturn
import FSM.UI.Utility.LocaleUtils

import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import io.realm.Realm
import io.realm.RealmConfiguration

import javax.inject.Inject

class App : Application(), HasAndroidInjector, IReturnSessionReturn, LifecycleObserver {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var validVM: ValidationViewModel

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {
        super.onCreate()

        // Must run first, because the lateinit fields, validVM in particular, are unset until this
        // call injects them.
        AppInjector.init(this)
        // Screens that open first in a new process (LoginActivity from a notification) read it.
        MMFManager.context = this

        Realm.init(this)

        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(this)

        // With schema version 0 and deleteRealmIfMigrationNeeded, a schema change deletes the
        // stored Realm data instead of migrating it.
        val config: RealmConfiguration = RealmConfiguration.Builder()
            .schemaVersion(0)
            .deleteRealmIfMigrationNeeded()
            .build()
        Realm.setDefaultConfiguration(config)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleUtils.updateConfig(this, newConfig)
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity of the process starts, not once
     * per activity. The check is skipped while getSigninDataModel returns null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // App in foreground
        if(PortfolioManager.getInstance()!!.getSigninDataModel()!=null){
            validVM.checkSession(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // App in background
    }

    /**
     * Either force-logout code sends ACTION_FORCE_LOGOUT through LocalBroadcastManager, which
     * reaches only receivers registered in this process. Any other code shows err as a long toast.
     */
    override fun OnFailed(err: String?, errCode: Int) {
        if(errCode==AppContext.CODE_FORCE_LOGOUT || errCode==AppContext.CODE_FORCE_LOGOUT2){
            val intentLogout = Intent(AppContext.ACTION_FORCE_LOGOUT)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentLogout)
        }
        else{
            Toast.makeText(this, err, Toast.LENGTH_LONG).show()
        }
    }

    override fun OnSuccess(session: SessionReturnModel) {

    }
}
