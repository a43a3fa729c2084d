/*
 * Keeps the client running as a foreground data-sync service behind an ongoing notification that
 * opens a chosen activity when tapped. onCreate builds the notification and promotes the service
 * at once. START and STOP intent actions later re-promote it or tear it down. When the user
 * removes the task, the notification is rebuilt to open StartupActivity, posted again if the
 * service still runs, and the account is reported offline with the reason "force_close". The
 * lateinit notification is written only by updateNotification, so that call must come before any
 * startForeground or notify that reads it.
 */
package eu.velromex.client.utils.background

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import eu.velromex.client.R
import eu.velromex.client.main.MainActivity
import eu.velromex.client.startup.StartupActivity
import eu.velromex.client.utils.UiUtils
import eu.velromex.client.utils.background.messaging.MessagingNotificationHelper
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.ClientAccountUseCase

import timber.log.Timber

class ForegroundService : Service() {

    companion object {
        const val NOTIFICATION_ID = 1010101
        const val NOTIFICATION_CHANNEL = "VELROMEX_CH_CLIENT_SERVICE"
        const val NOTIFICATION_NAME = "VelroMexClientForegroundService"

        const val MAIN_ACTIVITY_REQUEST_CODE = 0
        const val STARTUP_ACTIVITY_REQUEST_CODE = 1

        /**
         * Scans running services for this class name; any exception from the system call is
         * swallowed and reported as not running.
         */
        fun isForegroundServiceRunning(context: Context): Boolean {
            return try {
                val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                manager.getRunningServices(Integer.MAX_VALUE).any { it.service.className == ForegroundService::class.java.name }
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Failures to stop are logged rather than thrown to the caller.
         */
        fun stopServiceIntent(context: Context) {
            try {
                val intent = Intent(context, ForegroundService::class.java)
                context.stopService(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The action strings that onStartCommand compares against intent.action.
     */
    enum class Actions(val actionName: String) {
        START("eu.velromex.client.action.startforeground"),
        STOP("eu.velromex.client.action.stopforeground")
    }

    /**
     * Taken once per service instance from the library's shared graph.
     */
    private val accountInteractor: ClientAccountUseCase = VelroMexLibrary.clientAccountInteractor
    /**
     * Lazy, so the channel is registered on first notification build; below API 26 a placeholder
     * id is used, which NotificationCompat does not use on those versions.
     */
    private val channelId: String by lazy {
        return@lazy if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else " "
    }
    /**
     * Read by startService and pushNotification; reading it before updateNotification has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var notification: Notification

    override fun onCreate() {
        super.onCreate()

        // Must run before startForeground below, which reads the notification just built.
        updateNotification(MainActivity::class.java)

        // From API 29 the data-sync foreground type is declared; older versions take no type
        // argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Method is called when service start or stop
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            // A null or unrecognised action falls through and does nothing.
            intent.action?.let {
                when (it) {
                    Actions.START.actionName -> startService()
                    Actions.STOP.actionName -> {
                        stopService()

                        // The notification is rebuilt after stopSelf, and its id is registered
                        // again with MessagingNotificationHelper.
                        updateNotification(MainActivity::class.java)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // The system will not recreate the service by itself after killing it.
        return START_NOT_STICKY
    }

    /**
     * Method is called when app is closed via menu - closing all activities
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // Points the tap target at StartupActivity instead of MainActivity for the rebuilt
        // notification.
        updateNotification(StartupActivity::class.java)

        // Posts the rebuilt notification only if the service still shows as running.
        pushNotification()

        // Fire-and-forget: the subscription is not kept, and errors are only logged.
        accountInteractor
                .userOffline("force_close")
                .subscribe({ }, { e ->
                    Timber.e(e)
                })
    }

    /**
     * Starts the service in the foreground with the current notification
     */
    private fun startService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    /**
     * Method with code to destroy service
     */
    private fun stopService() {
        // Below API 26 the foreground notification is not removed here; stopSelf still ends the
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }
        stopSelf()
    }

    /**
     * Creates notification
     * @param activityToStart Class
     * @return Notification
     */
    private fun createNotification(activityToStart: Class<*> = MainActivity::class.java): Notification {

        val notificationIntent = Intent(this, activityToStart)

        // Each target gets its own request code, MainActivity 0 and anything else 1, so the two
        // PendingIntents are kept apart. From API 31 the intent is immutable; earlier it updates
        // an existing match.
        val pendingIntent = PendingIntent.getActivity(this,
                if (activityToStart.name == MainActivity::class.java.name) MAIN_ACTIVITY_REQUEST_CODE
                else STARTUP_ACTIVITY_REQUEST_CODE,
                notificationIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

        // The non-null assertion throws if the flavor's drawable cannot be loaded.
        val icon = UiUtils.getBitmapFromDrawable(ContextCompat.getDrawable(applicationContext, UiUtils.getDrawableForCurrentFlavor())!!)

        val text = getString(R.string.order_in_progress)

        // Ongoing and not auto-cancelled, so the user cannot swipe it away.
        // FOREGROUND_SERVICE_IMMEDIATE asks the system to show it without the usual display delay.
        val notification = NotificationCompat.Builder(this, channelId)
                .setAutoCancel(false)
                .setContentTitle(resources.getString(R.string.app_name))
                .setTicker(resources.getString(R.string.app_name))
                .setContentText(text)
                .setSmallIcon(UiUtils.getDrawableForCurrentFlavor())
                .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle())
                .setOngoing(true)
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .build()


        return notification
    }

    /**
     * Create notification channel.
     * @return String
     */
    private fun createNotificationChannel(): String {
        val channelId = NOTIFICATION_CHANNEL
        val channelName = NOTIFICATION_NAME
        // High importance with public lock-screen visibility; the channel id also serves as its
        // description.
        val notificationChannel = NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.lightColor = Color.YELLOW
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.description = channelId

        val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(notificationChannel)

        return channelId
    }

    /**
     * Method to be called for creating and adding new notification in Notification View
     */
    private fun updateNotification(activityToStart: Class<*>) {

        // Only replaces the stored notification without posting it; posting happens through
        // startForeground or pushNotification.
        notification = createNotification(activityToStart)

        // Registering active notifications in our application
        MessagingNotificationHelper.activeNotifications.add(NOTIFICATION_ID)
    }

    /**
     * Posts the current notification if the service is running
     */
    private fun pushNotification() {
        val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Skips posting when the service is no longer found among running services.
        if (isForegroundServiceRunning(this)) {
            service.notify(NOTIFICATION_ID, notification)
        }
    }
}
