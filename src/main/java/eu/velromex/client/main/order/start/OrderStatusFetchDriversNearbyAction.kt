/*
 * Calls fetchDriversNearby on the fragment's view model and keeps no state of its own.
 */
package eu.velromex.client.main.order.start

internal class OrderStatusFetchDriversNearbyAction(
    private val fragment: OrderStartFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.fetchDriversNearby()
    }

}
