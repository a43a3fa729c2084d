/*
 * Wraps a list of ChatMessageDto and uses BaseDto's no-argument constructor.
 */
package eu.velromex.library.network.dto.chat

import eu.velromex.library.network.dto.BaseDto

data class OrderChatHistoryResponseDto(
    val chatMessages: List<ChatMessageDto>
) : BaseDto()
