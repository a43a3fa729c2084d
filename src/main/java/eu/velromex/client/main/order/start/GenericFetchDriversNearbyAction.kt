/*
 * Calls fetchDriversNearby on the fragment's view model each time it runs.
 */
package eu.velromex.client.main.order.start

internal class GenericFetchDriversNearbyAction(
    private val fragment: OrderStartFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.fetchDriversNearby()
    }

}
