/*
 * Route request input: origin, destination, heading, stops; only the origin fields are mutable.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class RouteOptions(
    var origLat: Float,
    var origLon: Float,
    val destLat: Float,
    val destLon: Float,
    val heading: Float,
    val stops: List<Coordinate> = listOf(),
) : Serializable
