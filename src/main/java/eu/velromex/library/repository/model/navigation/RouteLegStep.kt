/*
 * Serializable route leg step with distance, duration, a name and the geojson points along it.
 */
package eu.velromex.library.repository.model.navigation

import eu.velromex.library.repository.model.navigation.geojson.Point
import java.io.Serializable

data class RouteLegStep(
    val distance: Double,
    val duration: Double,
    val name: String,
    val routePoints: List<Point>
) : Serializable
