/*
 * Formats meter distances as text and measures distances between coordinates, Locations and
 * Address objects with Location.distanceBetween. A missing target address or a failed measurement
 * yields Float.MAX_VALUE, which sorts after any real distance.
 */
package eu.velromex.library.utils

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import eu.velromex.library.repository.model.order.Address

import kotlin.math.abs

object DistanceUtils {

    fun formatDistance(distInMeters: Int, spacedUnits: Boolean = false): String {

        val meters = naiveStringFormatter("%d", spacedUnits, "m")
        val kilometers = naiveStringFormatter("%.1f", spacedUnits, "km")

        val dist = distInMeters.toDouble()
        val kDist = dist / 1000

        // Below 1000 the whole meters are printed, for example 999 gives "999m". From 1000 up, one
        // decimal of kilometers is printed, for example 1500 gives "1.5km", or "1.5 km" with
        // spacedUnits; the default locale picks the decimal separator.
        var formatted = String.format(meters, distInMeters);
        if (distInMeters >= 1000) {
            formatted = String.format(kilometers, kDist);
        }

        return formatted;
    }

    private fun naiveStringFormatter(prefix: String, spacedUnits: Boolean, unitSuffix: String) =
        if (spacedUnits) "$prefix $unitSuffix" else "$prefix$unitSuffix"

    fun formatDistanceRounded(distInMeters: Int): String {

        val meters = "%dm"
        val kilometers = "%dkm"

        val dist = distInMeters.toDouble()
        // toInt truncates rather than rounds, so 1999 meters formats as "1km".
        val kDist = (dist / 1000).toInt()

        var formatted = String.format(meters, distInMeters);
        if (distInMeters >= 1000) {
            formatted = String.format(kilometers, kDist);
        }

        return formatted;
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun distanceBetween(startLatitude: Double, startLongitude: Double, endLatitude: Double, endLongitude: Double): Float {
        // Any exception from the measurement falls back to Float.MAX_VALUE instead of propagating.
        return runCatching {
            val distance = FloatArray(1)
            Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, distance)
            distance.elementAt(0)
        }.getOrDefault(Float.MAX_VALUE)
    }

    /**
     * The receiver Location is the start point and the address is the end point.
     */
    fun Location.distanceToAddress(address: Address?): Float {
        return address?.run {
            distanceBetween(latitude, longitude, this.lat, this.long)
        } ?: Float.MAX_VALUE
    }

    fun Address.distanceTo(address: Address?): Float {
        return address?.run {
            distanceBetween(this@distanceTo.lat, this@distanceTo.long, this.lat, this.long)
        } ?: Float.MAX_VALUE
    }

    fun Address.latLng() = LatLng(lat, long)

    fun commonLatLng(address: Address) = eu.velromex.library.utils.hmswrappers.maps.common.LatLng(address.lat, address.long)

    /**
     * Builds a Location with provider name "none" that carries only the address coordinates.
     */
    fun toLocation(address: Address): Location?  = Location("none").apply {
        latitude = address.lat
        longitude = address.long
    }

    /**
     * The comparison is inclusive. With the default tolerance, 1.00001 against 1.0 is equal, and
     * 1.00002 is not.
     */
    fun precisionEquals(value: Double, other: Double, precision: Double = .00001) = abs(value - other) <= precision
}
