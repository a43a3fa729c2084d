/*
 * Maps route options to the two network route request DTOs and turns encoded polylines, taken from
 * a directions response or from a raw string, into lists of map coordinates.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.order.RouteRequestDto
import eu.velromex.library.network.dto.order.RouteRequestEquinoxDto
import eu.velromex.library.repository.model.navigation.geojson.utils.PolylineUtils
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng

/**
 * Stops are mapped one by one in order, so an empty stop list gives an empty list.
 */
internal fun RouteOptions.toRouteDto() = RouteRequestDto(
    origLat,
    origLon,
    destLat,
    destLon,
    heading,
    stops.map { it.toCoordinateDto() }
)

/**
 * Same origin, destination and heading as toRouteDto, but the stops are not passed on.
 */
internal fun RouteOptions.toRouteEquinoxDto() = RouteRequestEquinoxDto(
    origLat,
    origLon,
    destLat,
    destLon,
    heading,
    ""
)

/**
 * Decodes the first route with precision 6, so coordinates are stored as integers times 1e6.
 * A response with no routes gives null.
 */
fun DirectionsResponse.getBestRoutePoints(): List<LatLng>? {
    // Only the first route is used, and a route without geometry also gives null.
    return this.routes().firstOrNull()?.geometry()?.let { line ->
        PolylineUtils.decode(line, 6)?.map {
            LatLng(
                it.latitude(),
                it.longitude()
            )
        }
    }
}

/**
 * Same decoding as the response version, but it always returns a non-null list.
 */
fun String.getBestRoutePoints(): List<LatLng> {
    val list = PolylineUtils.decode(this, 6).map {
        LatLng(
            it.latitude(),
            it.longitude()
        )
    }
    return list
}
