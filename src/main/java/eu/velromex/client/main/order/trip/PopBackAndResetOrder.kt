/*
 * Ignores its Boolean, pops back when a nav controller exists, then always resets the main order.
 */
package eu.velromex.client.main.order.trip

import androidx.fragment.app.findNavControllerSafely

internal class PopBackAndResetOrder(
    private val fragment: OrderTripFragment
) : (Boolean) -> Unit by { _ ->
    fragment.findNavControllerSafely()?.popBackStack()
    fragment.viewModel.mainViewModel.resetOrder()
}
