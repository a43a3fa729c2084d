/*
 * Singleton error callback that prints each received throwable's stack trace to standard error.
 */
package eu.velromex.client.main.order.start

internal object FetchDriversNearbyErrorPrinter : (Throwable) -> Unit {

    override fun invoke(e: Throwable) = e.printStackTrace()
}
