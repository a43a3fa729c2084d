/*
 * Gives callers one place to reach framework calls that exist only on newer Android releases:
 * LocaleList creation, notification channels, and the flag-based and typed foreground service
 * calls. The object is marked for API 24, and two members need API 26 or 29, so each call site
 * must check the SDK level named on the member it uses.
 */
package eu.velromex.client.utils

import android.app.Notification
import android.app.NotificationChannel
import android.os.Build
import android.os.LocaleList

import androidx.annotation.RequiresApi

import eu.velromex.client.utils.background.ForegroundService

import java.util.Locale

@RequiresApi(Build.VERSION_CODES.N)
internal object ApiCompatHelper {
    /**
     * Notification channels need API 26, higher than the rest of this object.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    internal fun createNotificationChannel(
        CHANNEL_ID: String,
        CHANNEL_NAME: CharSequence,
        importance: Int
    ): NotificationChannel {
        return NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
    }

    internal fun createLocaleList(locales: Array<Locale>): LocaleList {
        return LocaleList(*locales)
    }

    internal fun doNothing() {

    }

    @RequiresApi(Build.VERSION_CODES.N)
    internal fun stopForegroundService(mThis: ForegroundService, flags: Int) {
        // Uses the int-flags overload of stopForeground, which exists from API 24.
        mThis.stopForeground(flags)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    internal fun startForegroundService(
        mThis: ForegroundService,
        id: Int,
        notification: Notification,
        foregroundServiceType: Int
    ) {
        mThis.startForeground(id, notification, foregroundServiceType)
    }

    internal fun doNothingAlternate() {

    }
}
