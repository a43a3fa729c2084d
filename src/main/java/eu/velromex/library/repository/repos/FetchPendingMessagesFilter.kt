/*
 * Passes pending messages through unchanged, except ChatMessage instances, which are rewritten
 * with toDriverNewChatMessage so chat arrivals leave the stream in that converted form.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.chat.toDriverNewChatMessage
import eu.velromex.library.repository.model.order.PendingMessage

internal object FetchPendingMessagesFilter : (PendingMessage) -> PendingMessage {
    override fun invoke(it: PendingMessage): PendingMessage =
        when (it) {
            is ChatMessage -> it.toDriverNewChatMessage()
            else -> it
        }
}
