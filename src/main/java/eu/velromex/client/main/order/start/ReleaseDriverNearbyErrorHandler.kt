/*
 * Singleton error callback that accepts a throwable and neither rethrows nor logs it.
 */
package eu.velromex.client.main.order.start

internal object ReleaseDriverNearbyErrorHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.stackTrace
    }
}
