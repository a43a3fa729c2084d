/*
 * Asks the view model to fetch nearby drivers each time it runs.
 */
package eu.velromex.client.main.order.start

internal class OrderStatusDismissAction(
    private val fragment: OrderStartFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.fetchDriversNearby()
    }

}
