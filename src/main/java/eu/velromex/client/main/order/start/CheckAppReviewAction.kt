/*
 * A no-argument callback that does nothing when invoked.
 */
package eu.velromex.client.main.order.start

internal object CheckAppReviewAction : () -> Unit {
    override fun invoke() {
        /* NO-OP */
    }
}
