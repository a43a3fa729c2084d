/*
 * Copies a polyline's style (color, width, caps, joints, pattern, clickability, visibility) into a
 * fresh PolylineOptions without its points, so a new set of points can be drawn in the same style.
 */
package eu.velromex.client.utils.polyline

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.shape.PolylineOptions

object PolylineOptionsExtensions {
    fun PolylineOptions.copyPolylineOptions() = PolylineOptions()
        .color(color)
        .width(width)
        .startCap(startCap)
        .endCap(endCap)
        .clickable(clickable)
        .jointType(jointType)
        .visible(visible)
        .pattern(pattern)

    fun PolylineOptions.toPolylineOptions(points: List<LatLng>) = copyPolylineOptions().also {
        it.addAll(points)
    }
}
