/*
 * Checks how a push is shown. While the app is in front, a push opens NotificationDialogFragment
 * and posts no system notification. In the background it becomes a notification, and tapping it
 * opens the dialog or, for a transfer, the transfer screen. push finds the service the manifest
 * declares for the HMS messaging action, builds it with Robolectric, and hands it a RemoteMessage
 * whose payload JSON carries id, title, message, type and data. notification finds a posted
 * notification by its title extra.
 */
package eu.velromex.client.background

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import eu.velromex.client.AppStart
import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.main.transfer.TransferHostFragment
import eu.velromex.client.widget.dialog.NotificationDialogFragment
import eu.velromex.host.AppHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push reaches the messaging service the manifest declares (HMS on this host). */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /** What the push kit does: the service declared for its action gets the message. */
    private fun AppHost.push(type: String, title: String, data: String? = null) {
        // single() fails the test unless exactly one service in the app's own package is declared
        // for this action.
        val declared = app.packageManager.queryIntentServices(Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(app.packageName), 0)
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(declared.single().serviceInfo.name) as Class<HmsMessageService>).create().get()
        // The message is the title plus "!", so the dialog checks look for "In front!" or "Away!"
        // and can tell the message apart from the title.
        val payload = JSONObject(mapOf("id" to "1", "title" to title, "message" to "$title!", "type" to type, "data" to data)).toString()
        service.onMessageReceived(RemoteMessage(mapOf("payload" to payload)))
        // Running the host after delivery lets the service's work reach the screen or the
        // notification manager before the next check.
        run(300)
    }

    private fun AppHost.notification(title: String): Notification? = shadowOf(app.getSystemService(NotificationManager::class.java))
        .allNotifications.singleOrNull { it.extras.getString(NotificationCompat.EXTRA_TITLE) == title }

    @Test
    fun aPushIsADialogInFrontAndASystemNotificationInTheBackground() {
        val host = AppStart.registerNewUser()
        host.push("promo", "In front")
        val dialog = host.waitForDialog<NotificationDialogFragment>()
        assertTrue(texts(dialog.view).contains("In front!"))
        // A null here shows that the push in front produced only the dialog and no system
        // notification.
        assertEquals(null, host.notification("In front"))
        dialog.dismiss()

        host.home()
        // The app is sent home and the host run first, so the next pushes arrive while the app is
        // in the background.
        host.run(1000)
        host.push("order_status", "Driver arrived")
        host.push("promo", "Away")
        val away = host.notification("Away")!!
        // The order screen shows an order's status: its notification opens the app, no dialog.
        assertFalse(shadowOf(host.notification("Driver arrived")!!.contentIntent).savedIntent.hasExtra("notification_message"))

        // Tapped, the notification is shown in the app; coming to the front clears the cancelable ones.
        host.tap(away.contentIntent)
        assertTrue(texts(host.waitForDialog<NotificationDialogFragment>().view).contains("Away!"))
        // Notifications are cleared only when the app comes to the front, not at the tap itself,
        // so this waits for both to disappear.
        assertTrue(host.waitFor { host.notification("Away") == null && host.notification("Driver arrived") == null })

        // A transfer's notification opens that transfer.
        host.home()
        host.run(1000)
        // The data JSON carries transferId 77, which the transfer screen must receive as its
        // jumpToTransferId argument.
        host.push("transfer", "Expired", """{"event":"transferTimeout","transferId":77,"message":"Expirat","messageEn":"Expired","pickup":"A","destination":"B"}""")
        host.tap(host.notification("Expired")!!.contentIntent)
        assertEquals(77L, host.waitForScreen<TransferHostFragment>().arguments?.getLong("jumpToTransferId"))
    }
}
