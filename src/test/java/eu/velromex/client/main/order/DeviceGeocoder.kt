/*
 * Robolectric shadow for Geocoder, enabled with @Config(shadows) in the order tests. Reverse
 * geocoding always returns one fixed English address placed at the coordinates asked for, so
 * callers still see the position they passed in.
 */
package eu.velromex.client.main.order

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The device's geocoder on this host: every point is "Strada Lipscani 10, Bucuresti". */
@Implements(Geocoder::class)
class DeviceGeocoder {
    /**
     * Replaces the three-argument getFromLocation. maxResults is ignored, and the list always
     * holds exactly one entry.
     */
    @Implementation
    @Suppress("unused")
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.ENGLISH).also {
            it.latitude = latitude
            it.longitude = longitude
            it.thoroughfare = "Strada Lipscani"
            it.subThoroughfare = "10"
            it.locality = "Bucuresti"
        })
}
