/*
 * Receives Firebase push messages and hands each one's data map to MessagingNotificationHelper,
 * which may show a system notification or broadcast it in-app; new tokens are only logged.
 */
package eu.velromex.client.utils.background.messaging

import com.google.firebase.messaging.RemoteMessage
import eu.velromex.library.system.logging.Logger

/**
 * Firebase specific implementation of messaging service
 */
class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    private val notificationHelper = MessagingNotificationHelper(this)

    override fun onNewToken(token: String) {
        // The token is only logged; nothing here stores or sends it.
        Logger.d("onNewToken: $token", "FirebaseMessagingSrv")
    }

    /**
     * Handle notifications received immediately on device
     */
    override fun onMessageReceived(rm: RemoteMessage) {
        Logger.d("onMessageReceived: ${rm.data}", "FirebaseMessagingSrv")
        notificationHelper.onMessageReceived(rm.data)
    }
}
