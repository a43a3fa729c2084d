/*
 * Behaves exactly like FetchPendingMessagesMapper: parses a JSON element into a PendingMessage and
 * sets ts from ServerTime.currentTimeSeconds() at the moment of mapping.
 */
package eu.velromex.library.repository.repos

import com.google.gson.JsonElement

import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.toPendingMessage
import eu.velromex.library.utils.ServerTime

internal object FetchPendingMessagesSyncMapper :
    (JsonElement) -> PendingMessage {
    override fun invoke(it: JsonElement): PendingMessage {
        return it.toPendingMessage().apply {
            ts = ServerTime.currentTimeSeconds()
        }
    }
}
