/*
 * Collects points into a GMS LatLngBounds.Builder and hands back the finished bounds as the common
 * type. Calls to include can be chained and must come before build, which reads every point
 * included so far.
 */
package eu.velromex.library.utils.hmswrappers.maps.gms

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds

/**
 * Wraps GMS `LatLngBounds.Builder`.
 *
 * @see LatLngBounds.Builder
 */
internal class GmsLatLngBoundsBuilder : LatLngBounds.Builder {

    private val builder = com.google.android.gms.maps.model.LatLngBounds.Builder()

    override fun include(point: LatLng): LatLngBounds.Builder {
        builder.include(LatLng.toGmsLatLng(point))
        // Returns this same builder so that include calls can be chained.
        return this
    }

    override fun build(): LatLngBounds {
        // The GMS result is wrapped through toChoiceLatLngBounds, not by calling the
        // GmsLatLngBounds constructor directly.
        return LatLngBounds.toChoiceLatLngBounds(builder.build())
    }

}
