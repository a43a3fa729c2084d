package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.order.ResumeOrderResponseDto
import eu.velromex.library.repository.model.order.OrderToBeResumed

/**
 * Map [ResumeOrderResponseDto] to [OrderToBeResumed]
 */
val TriggerResumeOrderMapper : (ResumeOrderResponseDto) -> OrderToBeResumed = { OrderToBeResumed(it.orderToResume) }
