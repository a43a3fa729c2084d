/*
 * Runs checkForError on a blocked-clients reply, parses it as FetchBlockedClientsResponseDto,
 * syncs server time from ts and returns just the blockedClients list, which may be null.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.FetchBlockedClientsResponseDto
import eu.velromex.library.network.dto.order.OrderClientDto
import eu.velromex.library.utils.ServerTime

internal object FetchBlockedClientsReply : (String) -> List<OrderClientDto>? {
    override fun invoke(it: String): List<OrderClientDto>? {
        it.checkForError(true)

        return Gson()
            .fromJson(it, FetchBlockedClientsResponseDto::class.java)
            .apply { ServerTime.syncWithServerTime(ts) }?.blockedClients
    }
}
