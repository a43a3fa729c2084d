/*
 * Requests an order through the view model, passing the flavor value read from BuildConfigHelper
 * as targetFlavor.
 */
package eu.velromex.client.main.order.start

import eu.velromex.client.utils.BuildConfigHelper

internal class RequestOrderAction(
    private val fragment: OrderStartFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onClickRequestOrder(
            targetFlavor = BuildConfigHelper.velroMexFlavor
        )
    }

}
