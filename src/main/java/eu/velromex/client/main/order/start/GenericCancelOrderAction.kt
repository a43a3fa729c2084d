/*
 * Asks the view model to cancel the order, passing an action that calls fetchDriversNearby.
 */
package eu.velromex.client.main.order.start

internal class GenericCancelOrderAction(
    private val fragment: OrderStartFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onClickCancelOrder(GenericFetchDriversNearbyAction(fragment))
    }

}
