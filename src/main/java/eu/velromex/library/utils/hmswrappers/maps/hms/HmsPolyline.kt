/*
 * Adapts a Huawei Mobile Services polyline to the common Polyline interface, reading and writing
 * the live line on every access. The points getter maps a fresh list per read, so a change takes
 * effect only when a whole list is assigned back.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.shape.Polyline

/**
 * Wraps an HMS `Polyline`; points are converted on every read and write.
 */
internal class HmsPolyline(private val polyline: com.huawei.hms.maps.model.Polyline) : Polyline {
    override var points: List<LatLng>
        get() = polyline.points.map { LatLng.toChoiceLatLng(it) }
        set(value) {
            polyline.points = value.map { LatLng.toHmsLatLng(it) }
        }

    override var isGeodesic: Boolean
        get() = polyline.isGeodesic
        set(value) {
            polyline.isGeodesic = value
        }

    override var color: Int
        get() = polyline.color
        set(value) {
            polyline.color = value
        }

    override fun remove() = polyline.remove()
}
