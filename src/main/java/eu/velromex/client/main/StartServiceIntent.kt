/*
 * Starts ForegroundService with its START action through ContextCompat, which calls
 * startForegroundService on API 26 and later and startService below that.
 */
package eu.velromex.client.main

import android.content.Intent
import androidx.core.content.ContextCompat
import eu.velromex.client.utils.background.ForegroundService

internal fun startServiceIntent(activity: MainActivity) {
    Intent(activity, ForegroundService::class.java).apply {
        action = ForegroundService.Actions.START.actionName
        ContextCompat.startForegroundService(activity, this)
    }
}
