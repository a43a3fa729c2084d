package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.order.WayPointDto

/**
 * Copies only latitude and longitude, in that order, into WayPoint.
 */
fun WayPointDto.toWayPoint() = WayPoint(latitude, longitude)
