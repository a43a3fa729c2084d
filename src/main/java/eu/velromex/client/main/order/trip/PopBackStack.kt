/*
 * Ignores its Boolean and pops the back stack only when a nav controller is found.
 */
package eu.velromex.client.main.order.trip

import androidx.fragment.app.findNavControllerSafely

internal class PopBackStack(
    private val fragment: OrderTripFragment
) : (Boolean) -> Unit by { _ ->
    fragment.findNavControllerSafely()?.popBackStack()
}
