/*
 * Measures and trims map polylines by geodesic distance, with each spherical step given to
 * Map.handleSpecific as a Google Maps branch and a Huawei Maps branch. calculateLegsLengths
 * produces the per-leg distances that polylineUntilSection then walks, so both calls must use the
 * same path and map. pathUntilSection instead cuts by share of point count, with no distance
 * involved.
 */
package eu.velromex.client.utils.polyline

import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import me.tatiyanupanwong.supasin.android.libraries.huawei.maps.utils.SphericalUtil
import kotlin.math.roundToInt

object CalculationHelper {
    /**
     * Returns one distance in meters per consecutive pair of points, so a 3-point path gives up to
     * 2 legs; a leg is added only when a branch set legLength.
     */
    fun calculateLegsLengths(map: Map, path: List<LatLng>): List<Double> = ArrayList<Double>().apply {
        path.forEachIndexed { index, point ->
            if (index < path.size - 1) {
                val next = path[index + 1]
                var legLength: Double? = null

                Map.handleSpecific(
                    map,
                    { legLength = com.google.maps.android.SphericalUtil.computeDistanceBetween(LatLng.toGmsLatLng(point), LatLng.toGmsLatLng(next)) },
                    { legLength = SphericalUtil.computeDistanceBetween(LatLng.toHmsLatLng(point), LatLng.toHmsLatLng(next)) }
                )

                add(legLength ?: return@forEachIndexed)
            }
        }
    }

    /**
     * Returns the points of path up to distance pathSection, ending with an interpolated point,
     * plus the index of the leg where the cut fell. legs must hold at least path.size - 1 entries,
     * and path must not be empty because of path.last(). Example: legs [100, 50] and pathSection
     * 120 pass leg 0 (total 100), then cut leg 1 at (120 - 100) / 50 = 0.4, giving [p0, p1, point]
     * and index 1.
     */
    fun polylineUntilSection(
        map: Map,
        path: List<LatLng>,
        legs: List<Double>,
        pathSection: Double
    ): Pair<List<LatLng>, Int> {
        var totalDistance = 0.0
        var lastDistance = 0.0

        return ArrayList<LatLng>().run {
            path.forEachIndexed { index, point ->
                add(point)

                if (index < path.size - 1) {
                    val nextVectorPoint = path[index + 1]
                    val legDistance = legs[index]
                    totalDistance += legDistance

                    // The cut is taken at the first leg whose running total is strictly greater
                    // than pathSection, so a section exactly at a vertex moves on to the next leg.
                    if (pathSection < totalDistance) {
                        // Fraction of the current leg that lies before the requested section
                        val section = (pathSection - lastDistance) / legDistance

                        var pointToBeAdded: LatLng? = null
                        Map.handleSpecific(
                            map,
                            {
                                val interpolatedPoint = com.google.maps.android.SphericalUtil.interpolate(
                                    LatLng.toGmsLatLng(point),
                                    LatLng.toGmsLatLng(nextVectorPoint),
                                    section
                                )

                                pointToBeAdded = LatLng.toChoiceLatLng(interpolatedPoint)
                            },
                            {
                                val interpolatedPoint = SphericalUtil.interpolate(
                                    LatLng.toHmsLatLng(point),
                                    LatLng.toHmsLatLng(nextVectorPoint),
                                    section
                                )

                                pointToBeAdded = LatLng.toChoiceLatLng(interpolatedPoint)
                            }
                        )
                        pointToBeAdded?.let { add(it) }

                        return Pair(this, index)
                    }

                    lastDistance += legDistance
                }
            }

            // Reached only when pathSection is not inside any leg; every point is already in the
            // list, so the final point is added a second time.
            add(path.last())
            return Pair(this, path.lastIndex)
        }
    }

    /**
     * Keeps the first round(size * fraction) points, capped at size; 10 points with 0.35 gives
     * 3.5, rounded to 4 points.
     */
    fun pathUntilSection(path: List<LatLng>, fraction: Float): List<LatLng> =
        path.subList(0, (path.size * fraction).roundToInt().coerceAtMost(path.size))
            .also { Logger.d("$fraction: $fraction") }
}
