/*
 * Turns incoming Firebase data messages into a device notification and logs refreshed registration
 * tokens. onMessageReceived reads the title, body and message_type_code entries from the data map.
 * When the user allows notifications for the app, it passes them to sendNotification.
 * sendNotification builds a high-priority notification on the fcm_default_channel channel, creates
 * that channel on Android O and later, and posts the notification so that a tap opens
 * LoginActivity.
 */
package FSM.Services.Service

import FSM.UI.Activities.LoginActivity

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.pst.fundsupermart.R

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    val TAG = "Firebase Message"
    val context: Context get() = applicationContext
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "onMessageReceived Worked")


            // Values come only from the data map, and a missing key yields null, which is passed
            // on as a null title or text.
            val title = remoteMessage.data?.get("title")
            val messages = remoteMessage.data?.get("body")
            val messages_id = remoteMessage.data?.get("message_type_code")
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
        // If the user has turned notifications off, the message is only logged.
        val notificationManagerCompat = NotificationManagerCompat.from(context); if( notificationManagerCompat.areNotificationsEnabled()){
            sendNotification(title ,messages , messages_id)
        }


    }

    /**
     * Logs the token read from FirebaseInstanceId rather than the token argument, and does nothing
     * else with it.
     */
    override fun onNewToken(token: String) {
        val refreshedToken = FirebaseInstanceId.getInstance().token
        Log.d(TAG, "Refreshed token: " + refreshedToken)
    }


    private fun sendNotification(title:String? ,messageBody: String? , mtc:String?) {
        isAppRunning()

        val intent = Intent(context, LoginActivity::class.java)
        // addParentStack adds any parent chain the manifest declares for LoginActivity, so back
        // navigation from the opened screen follows that chain.
        val stackBuilder = TaskStackBuilder.create(context!!)
        stackBuilder.addParentStack(LoginActivity::class.java)

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent)
        val resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val channelId = "fcm_default_channel"
        val notificationBuilder=NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setLights(ContextCompat.getColor(context,R.color.bcg_push_icon),1000,1000)
            .setVibrate(longArrayOf(1000, 1000, 1000))
            .setContentIntent(resultPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        // Both branches set the same small icon; only Lollipop and later also tint the
        // notification with the accent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //small Icon only
            notificationBuilder.setSmallIcon(R.mipmap.poems_icon_notify)
            //color
                notificationBuilder.color = context.resources.getColor(R.color.bcg_push_icon)
        } else {
            //small icon
            notificationBuilder.setSmallIcon(R.mipmap.poems_icon_notify)
        }

        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not raise its importance or change
                // its lights or vibration, so these settings apply only when the channel is first
                // created.
                val channel = NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_HIGH)
                channel.enableLights(true)
                channel.lightColor = ContextCompat.getColor(context, R.color.bcg_push_icon)
                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(1000, 1000, 1000)
                notificationManager.createNotificationChannel(channel)
            }
            // This direct activity PendingIntent replaces the task-stack one set on the builder
            // above, and FLAG_ONE_SHOT lets it fire only once.
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    context, 0,  intent,
                    PendingIntent.FLAG_ONE_SHOT
                )
            )
            val notificationManager1 = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Because the id is fixed at 0, each new message replaces the notification still on
            // screen instead of adding another.
            notificationManager.notify(0, notificationBuilder.build())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns true as soon as any task from getRunningTasks has a base activity in this app's
     * package, and false otherwise.
     */
    private fun isAppRunning(): Boolean {
        val mActivityManager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfos = mActivityManager.getRunningTasks(Integer.MAX_VALUE)
        for (i in procInfos.indices) {
            if (procInfos[i].baseActivity!!.packageName == context.packageName) {
                Log.d("Process", "processInfo.processName: " + procInfos[i].baseActivity!!.packageName)
                Log.d("Process", "packageName: " + context.packageName)
                Log.d("Activity", "This application is running!!!")
                return true
            }
        }
        Log.d("Activity", "This application is not running!!!")
        return false
    }

}
