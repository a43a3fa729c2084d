/*
 * Whatever Boolean it receives, opens the system location settings through the fragment's
 * launcher, then calls checkCards.
 */
package eu.velromex.client.main.order.start

import android.content.Intent
import android.provider.Settings

internal class GpsStatusHandler(private val fragment: OrderStartFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        fragment.requestEnableLocationActivity.launch(intent)
        fragment.checkCards()
    }
}
