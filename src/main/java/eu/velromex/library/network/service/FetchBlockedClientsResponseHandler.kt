/*
 * Checks the raw blocked-clients reply with checkForError, then parses it into
 * FetchBlockedClientsResponseDto with Gson and syncs ServerTime from its ts.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.FetchBlockedClientsRequestDto
import eu.velromex.library.network.dto.history.FetchBlockedClientsResponseDto
import eu.velromex.library.network.dto.order.OrderClientDto
import eu.velromex.library.utils.ServerTime

internal class FetchBlockedClientsResponseHandler(private val fbcDto: FetchBlockedClientsRequestDto) : Function1<String, List<OrderClientDto>?> {

    override fun invoke(response: String): List<OrderClientDto>? {
        response.checkForError(true, fbcDto.action)
        // The chain returns only blockedClients, which may be null; ts is synced before the list
        // is taken.
        return Gson().fromJson(response, FetchBlockedClientsResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }?.blockedClients
    }

}
