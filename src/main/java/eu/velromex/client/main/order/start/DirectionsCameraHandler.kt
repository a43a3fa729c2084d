/*
 * Handles a directions response: moves the camera to fit origin, destination and intermediate
 * addresses, and only when that camera move finishes draws the animated route.
 */
package eu.velromex.client.main.order.start

import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.getBestRoutePoints
import eu.velromex.library.utils.DistanceUtils

internal class DirectionsCameraHandler(
    private val fragment: OrderStartFragment,
    private val pair: Triple<Address?, Address?, List<Address>>
) : (DirectionsResponse) -> Unit {
    override fun invoke(directionsResponse: DirectionsResponse) {
        val from = DistanceUtils.commonLatLng(pair.first!!)
        val to = DistanceUtils.commonLatLng(pair.second!!)
        val center = pair.third.map { DistanceUtils.commonLatLng(it) }
        // This lambda is the finish callback of changeCamera, so the route is drawn after the
        // camera settles.
        fragment.changeCamera(from, to, center, {
            val routePoints = directionsResponse.getBestRoutePoints()
            // The line runs origin, best-route points, destination; with no route points it is
            // just a two-point line from origin to destination.
            val list = listOf(DistanceUtils.commonLatLng(pair.first!!)) + (routePoints ?: emptyList())
            fragment.createAnimatedRoutePolyline(list + DistanceUtils.commonLatLng(pair.second!!))
        })
    }
}
