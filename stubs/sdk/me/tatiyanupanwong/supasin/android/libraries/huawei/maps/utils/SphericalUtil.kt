// Stand-in for the HMS maps utility library's SphericalUtil (served by no registry here): great
// circle maths on a sphere of the Earth's mean radius, over HMS LatLng points.
package me.tatiyanupanwong.supasin.android.libraries.huawei.maps.utils

import com.huawei.hms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object SphericalUtil {
    private const val EARTH_RADIUS = 6371009.0

    /** The initial bearing from one point to the other, in degrees clockwise from north, in [-180, 180). */
    @JvmStatic
    fun computeHeading(from: LatLng, to: LatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val heading = Math.toDegrees(atan2(sin(dLng) * cos(lat2), cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)))
        return ((heading + 180.0) % 360.0 + 360.0) % 360.0 - 180.0
    }

    /** The great circle distance in metres. */
    @JvmStatic
    fun computeDistanceBetween(from: LatLng, to: LatLng): Double = angleBetween(from, to) * EARTH_RADIUS

    /** The point reached going distance metres from the start along the given heading. */
    @JvmStatic
    fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
        val angle = distance / EARTH_RADIUS
        val bearing = Math.toRadians(heading)
        val lat1 = Math.toRadians(from.latitude)
        val lng1 = Math.toRadians(from.longitude)
        val lat2 = asin(sin(lat1) * cos(angle) + cos(lat1) * sin(angle) * cos(bearing))
        val lng2 = lng1 + atan2(sin(bearing) * sin(angle) * cos(lat1), cos(angle) - sin(lat1) * sin(lat2))
        return LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2))
    }

    /** The point at the given fraction of the great circle path between the two points. */
    @JvmStatic
    fun interpolate(from: LatLng, to: LatLng, fraction: Double): LatLng {
        val angle = angleBetween(from, to)
        if (angle < 1e-9) {
            return LatLng(from.latitude + (to.latitude - from.latitude) * fraction, from.longitude + (to.longitude - from.longitude) * fraction)
        }
        val a = sin((1 - fraction) * angle) / sin(angle)
        val b = sin(fraction * angle) / sin(angle)
        val lat1 = Math.toRadians(from.latitude)
        val lng1 = Math.toRadians(from.longitude)
        val lat2 = Math.toRadians(to.latitude)
        val lng2 = Math.toRadians(to.longitude)
        val x = a * cos(lat1) * cos(lng1) + b * cos(lat2) * cos(lng2)
        val y = a * cos(lat1) * sin(lng1) + b * cos(lat2) * sin(lng2)
        val z = a * sin(lat1) + b * sin(lat2)
        return LatLng(Math.toDegrees(atan2(z, sqrt(x * x + y * y))), Math.toDegrees(atan2(y, x)))
    }

    /** The central angle between the two points, in radians (haversine). */
    private fun angleBetween(from: LatLng, to: LatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val h = sin((lat2 - lat1) / 2).let { it * it } + cos(lat1) * cos(lat2) * sin(Math.toRadians(to.longitude - from.longitude) / 2).let { it * it }
        return 2 * asin(sqrt(h.coerceAtMost(1.0)))
    }
}
