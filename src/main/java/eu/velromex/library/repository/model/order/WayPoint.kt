package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.order.WayPointDto
import java.io.Serializable

/**
 * One recorded point of an order's route.
 */
data class WayPoint(
    val latitude: Double,
    val longitude: Double
) : Serializable

/**
 * Copies only latitude and longitude, in that order, into WayPoint.
 */
fun WayPointDto.toWayPoint() = WayPoint(latitude, longitude)
