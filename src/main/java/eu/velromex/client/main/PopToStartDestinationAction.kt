/*
 * Ignores the order details it receives and pops back to the graph's start destination. Passing
 * false for inclusive keeps that start destination on the stack.
 */
package eu.velromex.client.main

import eu.velromex.library.repository.model.order.OrderDetails

internal class PopToStartDestinationAction(private val activity: MainActivity) : (OrderDetails) -> Unit {
    override fun invoke(details: OrderDetails) {
        activity.navController.apply { popBackStack(graph.startDestinationId, false) }
    }
}
