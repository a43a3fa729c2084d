/*
 * Turns a chat history response into ChatMessage models, converting each entry of chatMessages in
 * its original order, so an empty history gives an empty list.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.chat.OrderChatHistoryResponseDto
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.chat.toChatMessage

internal object FetchOrderChatHistoryMapper :
    (OrderChatHistoryResponseDto) -> List<ChatMessage> {
    override fun invoke(it: OrderChatHistoryResponseDto): List<ChatMessage> =
        it.chatMessages.map { it.toChatMessage() }
}
