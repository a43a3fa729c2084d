/*
 * Behaves the same as GetRouteEquinoxMapper: passes the string form of the response field to
 * DirectionsResponse.fromJson and returns the parsed result.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.order.RouteResponseDto
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse

internal object GetRouteMapper :
    (RouteResponseDto) -> DirectionsResponse {
    override fun invoke(it: RouteResponseDto): DirectionsResponse {
        return DirectionsResponse.fromJson(it.response.toString())
    }
}
