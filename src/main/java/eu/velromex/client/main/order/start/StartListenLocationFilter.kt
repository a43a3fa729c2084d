package eu.velromex.client.main.order.start

import android.location.Location

internal object StartListenLocationFilter : (Location) -> Boolean {

    /**
     * Accepts a fix only when latitude and longitude have the same nonzero sign; any fix with a
     * zero coordinate is dropped.
     */
    override fun invoke(it: Location): Boolean = it.latitude * it.longitude > 0
}
