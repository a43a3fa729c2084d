/*
 * Requests a route from origin to destination coordinates with a heading; stops default to null.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.keepalive.CoordinateDto

data class RouteRequestDto(
    val origLat: Float,
    val origLon: Float,
    val destLat: Float,
    val destLon: Float,
    val heading: Float,
    val stops: List<CoordinateDto>? = null,
    var userId: Long? = null
) : BaseDto("getRoute")
