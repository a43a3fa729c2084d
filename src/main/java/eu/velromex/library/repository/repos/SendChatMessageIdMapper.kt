/*
 * Extracts the message id from a send-chat response, and a null id passes through as null.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.chat.SendChatMessageResponseDto

internal object SendChatMessageIdMapper : (SendChatMessageResponseDto) -> Int? {
    override fun invoke(it: SendChatMessageResponseDto): Int? {
        return it.messageId
    }
}
