/*
 * Asks for the waypoints of one request and user through fetchOrderWaypoints.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class OrderWayPointsDto(
      val requestId: Long,
      val userId: Long
) : BaseDto(action = "fetchOrderWaypoints")
