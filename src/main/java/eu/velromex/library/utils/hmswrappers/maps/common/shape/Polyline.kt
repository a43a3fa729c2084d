/*
 * GmsMap returns a GmsPolyline around the SDK line that addPolyline created.
 */
package eu.velromex.library.utils.hmswrappers.maps.common.shape

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng

/**
 * A line drawn on the map; changes apply to the SDK line at once.
 */
interface Polyline {
    var points: List<LatLng>
    var isGeodesic: Boolean
    var color: Int

    fun remove()
}
