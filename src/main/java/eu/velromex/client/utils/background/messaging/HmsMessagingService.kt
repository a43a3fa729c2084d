/*
 * Receives Huawei push messages and passes each one's data, as a map, to
 * MessagingNotificationHelper for a system notification or in-app broadcast; new tokens are only
 * logged.
 */
package eu.velromex.client.utils.background.messaging

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import eu.velromex.library.system.logging.Logger

/**
 * Huawei specific implementation of messaging service
 */
class HmsMessagingService : HmsMessageService() {
    private val notificationHelper = MessagingNotificationHelper(this)

    override fun onNewToken(token: String) {
        Logger.d("onNewToken: $token", "HmsMessagingService")
    }

    /**
     * Handle notifications received immediately on device
     */
    override fun onMessageReceived(rm: RemoteMessage?) {
        // A null message is skipped without logging, so the helper never sees it.
        rm?.let {
            Logger.d("onMessageReceived: ${it.data} / ${it.dataOfMap}", "HmsMessagingService")
            notificationHelper.onMessageReceived(it.dataOfMap)
        }
    }
}
