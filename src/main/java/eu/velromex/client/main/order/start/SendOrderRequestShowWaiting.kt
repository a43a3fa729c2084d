/*
 * Sets the view model's waitingVisible to true on each call.
 */
package eu.velromex.client.main.order.start

internal class SendOrderRequestShowWaiting(
    private val viewModel: OrderStartViewModel
) : () -> Unit {

    override fun invoke() {
        // Counterpart of SendOrderRequestHideWaiting, which sets this same value back to false.
        viewModel.waitingVisible.value = true
    }
}
