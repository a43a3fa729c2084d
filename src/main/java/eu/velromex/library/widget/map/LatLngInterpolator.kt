/*
 * Defines interpolation between two common LatLng points, with one straight-line implementation.
 */
package eu.velromex.library.widget.map

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng

import kotlin.math.abs
import kotlin.math.sign

/**
 * The point at a fraction of the way from a to b.
 */
interface LatLngInterpolator {
    fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

    /**
     * Straight in degrees, taking the short way across the 180th meridian.
     */
    object Linear : LatLngInterpolator {
        override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
            var lngDelta = b.longitude - a.longitude
            // A longitude gap of more than 180 degrees is taken the other way round. For example,
            // 170 to -170 gives -340, then 20, so fraction 0.5 lands on 180; latitude is plain
            // linear.
            if (abs(lngDelta) > 180) lngDelta -= sign(lngDelta) * 360
            return LatLng((b.latitude - a.latitude) * fraction + a.latitude, lngDelta * fraction + a.longitude)
        }
    }
}
