/*
 * Carries the returned history entries as a non-null list.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class OrderHistoryResponseDto(
    val orderHistory: List<OrderHistoryItemDto>
) : BaseDto()
