/*
 * An immutable PendingMessage carrying stationary and distance integers plus a float estimate.
 */
package eu.velromex.library.repository.model.generic

import eu.velromex.library.repository.model.order.PendingMessage

data class FareLiveCalculation(
    val stationary: Int,
    val distance: Int,
    val estimate: Float
) : PendingMessage()
