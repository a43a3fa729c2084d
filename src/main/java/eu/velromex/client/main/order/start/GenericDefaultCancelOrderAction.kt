/*
 * Calls onClickCancelOrder with no argument, unlike GenericCancelOrderAction, which passes a
 * follow-up.
 */
package eu.velromex.client.main.order.start

internal class GenericDefaultCancelOrderAction(
    private val fragment: OrderStartFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onClickCancelOrder()
    }

}
