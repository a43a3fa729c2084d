/*
 * Centre and radius, in metres, of a circle that MapBoxUtils draws as a polygon.
 */
package eu.velromex.library.widget.map.mapbox

import com.mapbox.geojson.Point

data class CircleSpecs(
        val center: Point,
        val radius: Double,
)
