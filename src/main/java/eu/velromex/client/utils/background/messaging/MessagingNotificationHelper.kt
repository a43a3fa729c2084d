package eu.velromex.client.utils.background.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.Gson
import com.google.gson.JsonParser
import eu.velromex.client.utils.UiUtils
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.utils.SystemUtils
import java.io.Serializable

/**
 * Class which handles display of received messages by operating system generic API. Implementation
 * is same for every provider.
 */
class MessagingNotificationHelper(private val serviceContext: Context) {
    companion object {
        const val NOTIFICATION_CHANNEL_ID = "VELROMEX_CH_CLIENT"
        const val NOTIFICATION_NAME = "VelroMexClientNotificationsService"
        const val NOTIFICATION_CHANNEL_DESC = "VELROMEX_CHANNEL_CLIENT"

        const val NOTIFICATION_TYPE_ORDER_STATUS = "order_status"
        const val NOTIFICATION_TYPE_TRANSFER = "transfer"
        const val NOTIFICATION_TYPE_TRANSFER_CHAT = "transfer_chat"
        const val NOTIFICATION_BROADCAST_RECEIVER = "NotificationMessage"
        const val NOTIFICATION_CANCELABLE_TAG = "cancelable"
        const val NOTIFICATION_INTENT_EXTRA = "notification_message"

        /**
         * Shared across all helper instances because it lives in the companion object; nothing
         * shown here adds to or reads it.
         */
        val activeNotifications: MutableList<Int> = mutableListOf()
    }

    fun onMessageReceived(notificationData: Map<String, String>?) {
        // The channel is created on every message; creating an existing channel again is allowed
        // on Android, so this runs before any notification is posted.
        createNotificationChannel()
        val notification = processNotificationData(notificationData)
        notification?.let {
            // System notification is shown only while the app is in background
            if (!SystemUtils.applicationInForeground(serviceContext)) {
                // showSystemNotification decides from the type which notifications can be
                // cancelled. Every type but order status carries the notification to MainActivity,
                // so a tap shows it there; the app's own order screen covers an order's status.
                UiUtils.showSystemNotification(
                    context = serviceContext,
                    notification = it,
                    shouldIncludeExtra = it.type != NOTIFICATION_TYPE_ORDER_STATUS
                )
            }
            // These types are not broadcast to the app components
            if (!listOf(
                    NOTIFICATION_TYPE_ORDER_STATUS,
                    NOTIFICATION_TYPE_TRANSFER,
                    NOTIFICATION_TYPE_TRANSFER_CHAT
                ).contains(it.type)
            ) {
                // Only types outside the three listed ones reach in-app receivers, whether or not
                // a system notification was shown.
                sendNotificationBroadcast(it)
            }
        }
    }

    private fun processNotificationData(notificationData: Map<String, String>?): Notification? {
        // A null or empty map yields no notification, so nothing is shown or broadcast.
        notificationData?.takeIf { it.isNotEmpty() }?.let {
            // getValue throws if the data lacks a "payload" key, and invalid JSON makes the parser
            // throw; neither case returns null.
            val payload = JsonParser.parseString(it.getValue("payload")) ?: return null
            // Process notification content into notification object
            return Gson().fromJson(payload, Notification::class.java)
        }
        return null
    }

    /**
     * Code is needed for notifications to show on Android Oreo devices and above.
     */
    private fun createNotificationChannel() {
        // Channels exist only from Android O; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = NOTIFICATION_CHANNEL_DESC
            val notificationManager =
                serviceContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Broadcast notification to every component app subscribed to
     */
    private fun sendNotificationBroadcast(notification: Notification) {
        // Setting the package limits delivery to receivers inside this app.
        serviceContext.sendBroadcast(
            Intent(NOTIFICATION_BROADCAST_RECEIVER)
                .putExtra(NOTIFICATION_INTENT_EXTRA, notification as Serializable)
                .setPackage(serviceContext.applicationContext.packageName)
        )
    }
}
