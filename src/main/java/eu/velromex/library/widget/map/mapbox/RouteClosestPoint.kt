/*
 * Closest point on a route, as filled in by MapBoxUtils.getRouteClosestPointFrom.
 */
package eu.velromex.library.widget.map.mapbox

data class RouteClosestPoint(
        val lat: Double,
        val lon: Double,
        val index: Int,
        var distanceToRoute: Double,
        val routeProgress: Double,
)
