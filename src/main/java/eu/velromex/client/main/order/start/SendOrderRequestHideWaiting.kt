/*
 * Sets the view model's waitingVisible to false on each call.
 */
package eu.velromex.client.main.order.start

internal class SendOrderRequestHideWaiting(
    private val viewModel: OrderStartViewModel
) : () -> Unit {

    override fun invoke() {
        // Counterpart of SendOrderRequestShowWaiting, which sets this same value to true.
        viewModel.waitingVisible.value = false
    }
}
