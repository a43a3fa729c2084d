/*
 * Wraps an optional failure callback: errors are forwarded when it is set and silently dropped
 * when null.
 */
package eu.velromex.client.main.order.start

internal class FetchRouteWaypointsFailureHandler(
    private val onFailure: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        onFailure?.invoke(e)
    }
}
