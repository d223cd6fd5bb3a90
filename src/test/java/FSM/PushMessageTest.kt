package FSM

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.UI.Activities.LoginActivity

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

import start.AppHost

class PushMessageTest : AppTest() {

    private fun message(title: String, body: String) = RemoteMessage.Builder("0@fcm.googleapis.com")
        .addData("title", title).addData("body", body).addData("message_type_code", "ORDER").build()

    /** The service the manifest names for messaging events, in a process that no screen has opened. */
    private fun service(): FirebaseMessagingService {
        AppHost.startProcess()
        val app = RuntimeEnvironment.getApplication()
        val found = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(found.single().serviceInfo.name) as Class<FirebaseMessagingService>
        return Robolectric.buildService(type).create().get()
    }

    /** A data message shows as a notification; tapped, it opens the login screen, where the user signs in. */
    @Test
    fun aDataMessageShowsAsANotificationThatOpensLogin() {
        val service = service()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

        service.onMessageReceived(message("Order matched", "Your order 100001 is matched"))
        val shown = notifications.allNotifications.single()
        assertEquals("Order matched", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your order 100001 is matched", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(LoginActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)

        // With notifications turned off for the app, a message is only logged.
        notifications.setNotificationsEnabled(false)
        service.onMessageReceived(message("Proposal", "A new proposal is waiting"))
        assertEquals("Order matched", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        val login = AppHost.launch(shadowOf(shown.contentIntent).savedIntent)
        signIn("somchai", "Fund1234")
        assertTrue(login.isFinishing)
        assertEquals("0012345", PortfolioManager.getInstance().currentProfile!!.accountNo)
    }

    /** A notification goes to a channel that the app has made, without which Android 8 and later don't show it. */
    @Test
    fun aNotificationGoesToAChannelTheAppMade() {
        service().onMessageReceived(message("Order matched", "Your order 100001 is matched"))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.single()
        assertTrue(manager.notificationChannels.any { it.id == shown.channelId })
    }

    /** A new token: the service logs the one that FirebaseInstanceId holds (none, offline). */
    @Test
    fun aNewTokenIsLogged() {
        service().onNewToken("new")
        assertEquals(listOf("Refreshed token: null"), ShadowLog.getLogsForTag("Firebase Message").map { it.msg })
    }
}
