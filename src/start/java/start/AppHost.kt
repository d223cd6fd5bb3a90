package start

import FSM.UI.Activities.TabActivity
import FSM.UI.Activities.TermAndConditionActivity

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import com.pst.fundsupermart.R

import java.time.Duration

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import stubserver.StandInServer

/**
 * Plays the device's part for the app under Robolectric: starts the stand-in server at the address
 * of the server setting (the system property fsm.server), installs the manifest's providers, opens
 * the launcher activity, opens each activity that the app starts (stopping the one it covers), and
 * when an activity finishes hands its result back to the one that asked for it and brings the one
 * below back, as the system would.
 */
object AppHost {

    private class Opened(val controller: ActivityController<out Activity>, val caller: Activity?, val request: Intent?, val forResult: Boolean) {
        val activity: Activity get() = controller.get()
        var stopped = false
        var gone = false
    }

    private var server: StandInServer? = null
    private val opened = ArrayList<Opened>()

    /** The activities that called finishAffinity (see AffinityShadow). */
    val finishedAffinity = HashSet<Activity>()

    /** A fresh stand-in server on the port that fsm.server names. */
    fun startServer(): StandInServer {
        server?.stop()
        val port = System.getProperty("fsm.server")!!.substringAfterLast(':').trimEnd('/').toInt()
        server = StandInServer.start(port)
        return server!!
    }

    /** The manifest's MAIN/LAUNCHER activity as the launcher starts it, or what [intent] names (a link). */
    fun launch(intent: Intent? = null): Activity {
        opened.clear()
        startProcess()
        val app = RuntimeEnvironment.getApplication()
        return open(intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null, false)
    }

    /** Installs the manifest's providers, as the system does when it starts the app's process. */
    fun startProcess() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            if (app.contentResolver.acquireContentProviderClient(it.authority)?.apply { close() } == null) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
        }
    }

    private fun open(intent: Intent, caller: Activity?, forResult: Boolean): Activity {
        opened.lastOrNull { !it.gone && !it.stopped && !it.activity.isFinishing }?.let {
            it.controller.pause().stop()
            it.stopped = true
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(Opened(controller, caller, intent, forResult))
        return controller.get()
    }

    /** Re-creates the activity on top, as the system does on a configuration change. */
    fun recreate(): Activity = opened.last { !it.gone && !it.activity.isFinishing }.controller.recreate().get()

    /** Runs the main thread and the activities the app starts until [done] holds. */
    fun runUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The main thread's clock moves on with real time, so delayed work and frames run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            followActivities()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; on screen " + current().javaClass.simpleName + ": " + screenText(current()) }
            Thread.sleep(20)
        }
    }

    /** Lets the app run for a while (answers from the server, posted work). */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        runUntil(ms + 5000) { System.currentTimeMillis() >= end }
    }

    /** The activity on top: the last opened that is not finishing (while all are, the last opened). */
    fun current(): Activity = (opened.lastOrNull { !it.gone && !it.activity.isFinishing } ?: opened.last()).activity

    inline fun <reified T : Activity> waitFor(timeoutMs: Long = 20000): T {
        runUntil(timeoutMs) { current() is T }
        return current() as T
    }

    private fun followActivities() {
        // finishAffinity closes the activities below in the task too.
        opened.take(maxOf(opened.indexOfLast { it.activity in finishedAffinity }, 0)).forEach { it.activity.finish() }
        finishedAffinity.clear()
        // A finished activity's result first reaches the one that asked for it, which comes back.
        for (o in opened.toList()) {
            if (o.gone || !o.activity.isFinishing) continue
            o.gone = true
            if (o.forResult && o.caller != null && !o.caller.isFinishing) {
                val shadow = shadowOf(o.activity)
                shadowOf(o.caller).receiveResult(o.request, shadow.resultCode, shadow.resultIntent)
            }
            if (!o.stopped) o.controller.pause().stop()
            o.controller.destroy()
        }
        opened.lastOrNull { !it.gone && !it.activity.isFinishing }?.let {
            if (it.stopped) {
                it.stopped = false
                it.controller.restart().resume()
            }
        }
        // The starts are recorded app-wide; the activity on top made them (or the last one, where
        // it finished as it started the next).
        while (true) {
            val caller = current()
            val started = shadowOf(caller).nextStartedActivityForResult ?: break
            if (started.intent.component?.packageName == caller.packageName) {
                open(started.intent, caller, started.requestCode >= 0)
            }
        }
    }

    /** After [launch]: the main tabs, once shown, accepting the terms where the first start shows them. */
    fun mainTabs(): TabActivity {
        runUntil(60000) { current() is TabActivity || current() is TermAndConditionActivity }
        settle()
        (current() as? TermAndConditionActivity)?.let { acceptTerms(it) }
        return waitFor<TabActivity>().also { settle() }
    }

    /**
     * Reads the terms to their end and accepts them, as a user does on the first start. The
     * WebView renders nothing here, so the page it holds is first given a rendered page's height.
     */
    private fun acceptTerms(terms: Activity) {
        val scroll = terms.findViewById<ScrollView>(R.id.scvTermContent)
        val page = scroll.getChildAt(0)
        page.minimumHeight = 4000
        page.requestLayout()
        runUntil { page.height >= 4000 }
        scroll.scrollTo(0, page.bottom - scroll.height)
        runUntil { terms.findViewById<View>(R.id.btnAcceptTerm).isEnabled }
        terms.findViewById<View>(R.id.btnAcceptTerm).performClick()
        runUntil { terms.isFinishing }
    }

    /** The texts that a screen shows, in order. */
    fun screenText(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().trim())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
