package start

import android.app.Activity
import android.content.Intent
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

import stubserver.StandInServer

/**
 * Plays the device's part for the app under Robolectric: starts the stand-in server at the address
 * of the server setting (the system property fsm.server), opens the launcher activity of the
 * manifest, opens each activity that the app starts, and hands a finished activity's result back
 * to the activity that asked for it, as the system would.
 */
object AppHost {

    private class Opened(val activity: Activity, val caller: Activity?, val request: Intent?, val forResult: Boolean) {
        var resultSent = false
    }

    private var server: StandInServer? = null
    private val opened = ArrayList<Opened>()

    /** A fresh stand-in server on the port that fsm.server names. */
    fun startServer(): StandInServer {
        server?.stop()
        val port = System.getProperty("fsm.server")!!.substringAfterLast(':').trimEnd('/').toInt()
        server = StandInServer.start(port)
        return server!!
    }

    /** The manifest's MAIN/LAUNCHER activity, started as the launcher starts it. */
    fun launch(): Activity {
        opened.clear()
        val context = RuntimeEnvironment.getApplication()
        return open(context.packageManager.getLaunchIntentForPackage(context.packageName)!!, null, false)
    }

    private fun open(intent: Intent, caller: Activity?, forResult: Boolean): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        opened.add(Opened(activity, caller, intent, forResult))
        return activity
    }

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

    /** The activity on top: the last opened that is not finishing. */
    fun current(): Activity = opened.map { it.activity }.last { !it.isFinishing }

    inline fun <reified T : Activity> waitFor(timeoutMs: Long = 20000): T {
        runUntil(timeoutMs) { current() is T }
        return current() as T
    }

    private fun followActivities() {
        // The starts are recorded app-wide; the activity last opened and not yet destroyed made them.
        while (true) {
            val caller = opened.last { !it.activity.isDestroyed }.activity
            val started = shadowOf(caller).nextStartedActivityForResult ?: break
            if (started.intent.component?.packageName == caller.packageName) {
                open(started.intent, caller, started.requestCode >= 0)
            }
        }
        for (o in opened.toList()) {
            if (!o.activity.isFinishing || o.resultSent) continue
            o.resultSent = true
            if (o.forResult && o.caller != null) {
                val shadow = shadowOf(o.activity)
                shadowOf(o.caller).receiveResult(o.request, shadow.resultCode, shadow.resultIntent)
            }
        }
    }

    /**
     * Reads the terms to their end and accepts them, as a user does on the first start. The
     * WebView renders nothing here, so the page it holds is first given a rendered page's height.
     */
    fun acceptTerms(terms: Activity) {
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
