/*
 * Parses one pending-message JSON element with toPendingMessage, then sets its ts to
 * ServerTime.currentTimeSeconds(), so the stamp records when this mapping ran.
 */
package eu.velromex.library.repository.repos

import com.google.gson.JsonElement

import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.toPendingMessage
import eu.velromex.library.utils.ServerTime

internal object FetchPendingMessagesMapper :
    (JsonElement) -> PendingMessage {
    override fun invoke(it: JsonElement): PendingMessage {
        return it.toPendingMessage().apply {
            ts = ServerTime.currentTimeSeconds()
        }
    }
}
