/*
 * Handles a Throwable only by printing its stack trace.
 */
package eu.velromex.client.main.order.start

internal object StartListenLocationErrorHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) = e.printStackTrace()
}
