package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.order.OrderMilestoneResponseDto
import eu.velromex.library.repository.model.order.OrderMilestoneResponse
import eu.velromex.library.repository.model.order.toOrderMilestoneResponse

/**
 * Map DTO to model
 */
val SendOrderMilestoneResponseMapper: (OrderMilestoneResponseDto) -> OrderMilestoneResponse = { it.toOrderMilestoneResponse() }
