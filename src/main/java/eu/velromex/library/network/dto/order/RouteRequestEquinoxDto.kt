/*
 * Route request like RouteRequestDto, but keyed by a String driverId and without stops.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class RouteRequestEquinoxDto(
    val origLat: Float,
    val origLon: Float,
    val destLat: Float,
    val destLon: Float,
    val heading: Float,
    var driverId: String

) : BaseDto("getRouteEquinox")
