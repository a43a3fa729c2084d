/*
 * Wraps the single history entry returned for an item request; it is never null.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class OrderHistoryItemResponseDto(
    val orderHistoryItem: OrderHistoryItemDto
) : BaseDto()
