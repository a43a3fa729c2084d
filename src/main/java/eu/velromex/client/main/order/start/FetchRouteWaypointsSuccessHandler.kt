/*
 * Adapts a plain DirectionsResponse callback into a named function object that can be passed where
 * a (DirectionsResponse) -> Unit is expected.
 */
package eu.velromex.client.main.order.start

import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse

internal class FetchRouteWaypointsSuccessHandler(
    private val onSuccess: (DirectionsResponse) -> Unit
) : (DirectionsResponse) -> Unit {

    /**
     * Passes the response through unchanged and returns nothing of its own.
     */
    override fun invoke(response: DirectionsResponse) = onSuccess.invoke(response)
}
