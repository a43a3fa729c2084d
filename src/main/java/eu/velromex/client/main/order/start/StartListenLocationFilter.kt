package eu.velromex.client.main.order.start

import android.location.Location

internal object StartListenLocationFilter : (Location) -> Boolean {

    /**
     * Accepts a fix only when both latitude and longitude are nonzero; any fix with a
     * zero coordinate is dropped.
     */
    override fun invoke(it: Location): Boolean = it.latitude != 0.0 && it.longitude != 0.0
}
