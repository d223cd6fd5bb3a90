package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import stubserver.StandInServer

/**
 * Plays the device's part for the app under Robolectric: starts the stand-in server at the address
 * of the server setting (the system property fsm.server), opens the launcher activity of the
 * manifest, and opens each activity that the app starts, as the system would.
 */
object AppHost {

    private var server: StandInServer? = null
    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** A fresh stand-in server on the port that fsm.server names. */
    fun startServer(): StandInServer {
        server?.stop()
        val port = System.getProperty("fsm.server")!!.substringAfterLast(':').trimEnd('/').toInt()
        server = StandInServer.start(port)
        return server!!
    }

    /** The manifest's MAIN/LAUNCHER activity, started as the launcher starts it. */
    fun launch(): Activity {
        controllers.clear()
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return open(intent)
    }

    /** Creates, starts and resumes the activity an intent names. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** Runs the main thread and opens the activities the app starts until [done] holds. */
    fun runUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            followStartedActivities()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; on screen: " + screenText(current()) }
            Thread.sleep(20)
        }
    }

    /** The activity on top, the last opened that is not finishing. */
    fun current(): Activity = controllers.map { it.get() }.last { !it.isFinishing }

    inline fun <reified T : Activity> waitFor(timeoutMs: Long = 20000): T {
        runUntil(timeoutMs) { current() is T }
        return current() as T
    }

    private fun followStartedActivities() {
        for (controller in controllers.toList()) {
            val started = shadowOf(controller.get()).nextStartedActivity ?: continue
            if (started.component?.packageName == controller.get().packageName) {
                open(started)
            }
        }
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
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
