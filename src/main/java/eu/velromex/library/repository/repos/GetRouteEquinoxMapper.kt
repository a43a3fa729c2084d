/*
 * Builds a DirectionsResponse from a route response by passing the string form of its response
 * field to DirectionsResponse.fromJson.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.order.RouteResponseDto
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse

internal object GetRouteEquinoxMapper :
    (RouteResponseDto) -> DirectionsResponse {
    override fun invoke(it: RouteResponseDto): DirectionsResponse {
        return DirectionsResponse.fromJson(it.response.toString())
    }
}
