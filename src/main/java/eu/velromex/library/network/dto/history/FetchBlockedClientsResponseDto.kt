/*
 * Pairs a user id with its blocked clients; BaseDto gets no string argument.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.order.OrderClientDto

data class FetchBlockedClientsResponseDto(
    val userId: Long,
    val blockedClients: List<OrderClientDto>)
    : BaseDto()
