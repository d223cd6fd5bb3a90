/*
 * Builds the Dagger component, injects App, and then hooks activity creation so that later
 * activities and fragments are injected automatically. Of the lifecycle callbacks, only
 * onActivityCreated does any work. For each new activity, handleActivity injects it if it
 * implements HasAndroidInjector. For a FragmentActivity it also registers fragment callbacks that
 * inject every fragment marked Injectable when that fragment is created.
 */
package FSM.DI

import FSM.DI.App.App
import FSM.DI.Component.DaggerAppComponent

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

object AppInjector {
    fun init(app: App) {
        // App's @Inject fields are filled here, before any activity callback is registered, so
        // they are set by the time init returns.
        DaggerAppComponent.builder().create(app).build().inject(app)

        app.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun handleActivity(activity: Activity) {
        // If Activity has an Android injector then call AndroidInjection.inject
        if (activity is HasAndroidInjector) {
            AndroidInjection.inject(activity)
        }

        // Register FragmentLifecycleCallbacks on activities that host fragments
        if (activity is FragmentActivity) {
            // Registration happens once for each activity creation. Passing true makes the
            // callbacks recursive, so fragments nested inside other fragments are injected too.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    // If fragment is Injectable then call AndroidSupportInjection.inject
                    if (f is Injectable) {
                        AndroidSupportInjection.inject(f)
                    }
                }
            }, true)
        }
    }
}
