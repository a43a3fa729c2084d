/*
 * On each toggle, fetches nearby drivers whether isSlided is true or false.
 */
package eu.velromex.client.main.order.start

internal class OrderStatusFetchOnToggleListener(
    private val fragment: OrderStartFragment
) : (Boolean) -> Unit {

    override fun invoke(isSlided: Boolean) {
        fragment.viewModel.fetchDriversNearby()
    }

}
