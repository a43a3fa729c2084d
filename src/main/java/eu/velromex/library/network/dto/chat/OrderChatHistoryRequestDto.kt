/*
 * Holds user and request ids plus Int startIdx and stopIdx, and passes "fetchOrderChatHistory" to
 * BaseDto.
 */
package eu.velromex.library.network.dto.chat

import eu.velromex.library.network.dto.BaseDto

data class OrderChatHistoryRequestDto(
    val userId: Long,
    val requestId: Long,
    val startIdx: Int,
    val stopIdx: Int
) : BaseDto("fetchOrderChatHistory")
