/*
 * Error callback that ignores the throwable and runs the supplied no-argument callback on every
 * failure.
 */
package eu.velromex.client.main.order.start

internal class RequestAppReviewErrorHandler(
    private val callback: () -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) = callback.invoke()
}
