/*
 * Asks for one history entry by requestId and userId, passing a fixed string to BaseDto.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class OrderHistoryItemRequestDto(
    val requestId: Long,
    val userId:Long
) : BaseDto("fetchOrderHistoryItem")
