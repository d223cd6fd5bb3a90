package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (README): the stand-in server, then the app from its manifest — App, the
 * launcher's SplashActivity — until the main tabs show; prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = AppHost.startServer()
        println("Stand-in server: " + server.baseUrl())
        val splash = AppHost.launch()
        println("Launcher activity: " + splash.javaClass.name)
        val tabs = AppHost.mainTabs()
        println("Main screen (" + tabs.javaClass.simpleName + "):")
        AppHost.screenText(tabs).forEach { println("  " + it) }
    }
}
