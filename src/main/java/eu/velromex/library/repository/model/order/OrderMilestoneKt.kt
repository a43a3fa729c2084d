/*
 * Converts the network milestone response into the repository model, copying cost estimate, next
 * stop index and user id by name.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.order.OrderMilestoneResponseDto

fun OrderMilestoneResponseDto.toOrderMilestoneResponse() =
    OrderMilestoneResponse(costEstimate = costEstimate, nextStopIndex = nextStopIndex, userId = userId)
