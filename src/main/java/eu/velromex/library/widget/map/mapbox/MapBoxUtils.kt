/*
 * Geometry helpers for route tracking and circle overlays. getRouteClosestPointFrom passes the
 * route and a point to a native routine as [longitude, latitude] pairs and maps its five-value
 * result into a RouteClosestPoint. getSegmentHeading delegates to the Maps utility's spherical
 * heading. getCirclesFeatureCollection turns each CircleSpecs into a closed 128-vertex polygon: it
 * steps bearings around the centre and projects each one with the great-circle destination
 * formula.
 */
package eu.velromex.library.widget.map.mapbox

import com.google.maps.android.SphericalUtil
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object MapBoxUtils {

    // Implemented in native code; takes the route as [longitude, latitude] pairs
    private external fun pointToRouteLine(line: Array<DoubleArray>, length: Int, point: DoubleArray): DoubleArray

    fun getRouteClosestPointFrom(from: Point, route: List<Point>): RouteClosestPoint {
        val routeArray = route.map {
            doubleArrayOf(it.longitude(), it.latitude())
        }.toTypedArray()
        val result =
                pointToRouteLine(routeArray, routeArray.size, doubleArrayOf(from.longitude(), from.latitude()))
        // The result is read as index 0 longitude, 1 latitude, 2 route index, 3 route progress and
        // 4 distance; the distance is multiplied by 10000.
        return RouteClosestPoint(
                result.get(1),
                result.get(0),
                result.get(2).toInt(),
                result.get(4) * 10000,
                result.get(3),
        )
    }

    fun getSegmentHeading(segStart: Point, segStop: Point): Double {
        // computeHeading returns degrees clockwise from north, in the range -180 to 180.
        return SphericalUtil.computeHeading(segStart.toLatLng(), segStop.toLatLng())
    }

    // Create a circle polygon feature for each circle spec

    private const val defaultEarthRadius = 6378137
    /**
     * An empty list yields an empty FeatureCollection.
     */
    fun getCirclesFeatureCollection(circleSpecs: List<CircleSpecs>): FeatureCollection {
        return FeatureCollection.fromFeatures(circleSpecs.map {
            getCircleFeature(
                    it.center,
                    it.radius,
            )
        })
    }

    private fun getCircleFeature(
            center: Point,
            radius: Double,
    ): Feature {
        val points: MutableList<Point> = mutableListOf()
        val numberOfEdges: Int = getNumberOfEdges()
        val earthRadius: Int = getEarthRadius()
        val bearing: Double = getBearing()
        val direction: Int = getDirection()
        val bearingRadians: Double = bearing.toRadians()
        for (i in 0 until numberOfEdges) {
            // With direction 1 and bearing 0, the angle runs 0, -2π/128 ≈ -0.049 rad, and so on,
            // so the vertices step counter-clockwise in bearing terms.
            val angle: Double = direction * 2 * Math.PI * -i / numberOfEdges + bearingRadians
            val newPoint: Point = center.offset(radius, earthRadius, angle)
            points.add(newPoint)
        }
        // Repeating the first vertex closes the ring as GeoJSON requires, giving 129 positions.
        points.add(points[0])


        val geometry = Polygon.fromLngLats(listOf(points))
        return Feature.fromGeometry(geometry)
    }

    private fun Point.offset(distance: Double, earthRadius: Int, bearing: Double): Point {
        val latitude = latitude().toRadians()
        val longitude = longitude().toRadians()
        // The angular distance is the radius divided by the earth radius in metres. For example,
        // 1000 m gives 1000/6378137 ≈ 1.57e-4 rad, so a bearing of 0 from the equator yields a
        // latitude of about 0.009°.
        val newLatitude =
                asin(sin(latitude) * cos(distance / earthRadius) + cos(latitude) * sin(distance / earthRadius) * cos(
                        bearing))
        val newLongitude = longitude + atan2(sin(bearing) * sin(distance / earthRadius) * cos(latitude),
                cos(distance / earthRadius) - sin(latitude) * sin(newLatitude))

        return Point.fromLngLat(newLongitude.toDegrees(), newLatitude.toDegrees())
    }

    private fun Double.toRadians(): Double {
        return this * Math.PI / 180
    }

    private fun getNumberOfEdges(): Int {
        return 128
    }

    private fun getEarthRadius(): Int {
        return defaultEarthRadius
    }

    private fun getBearing(): Double {
        return 0.0
    }

    private fun getDirection(): Int {
        return 1
    }

    private fun Double.toDegrees() = this * 180 / Math.PI
}
