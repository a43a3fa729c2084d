/*
 * Checks a raw order-history response with checkForError, parses it with Gson as
 * OrderHistoryResponseDto, syncs ServerTime from its ts and returns just the orderHistory list.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.history.OrderHistoryItemDto
import eu.velromex.library.network.dto.history.OrderHistoryResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchOrdersHistoryHandler : (String) -> List<OrderHistoryItemDto>? {
    override fun invoke(response: String): List<OrderHistoryItemDto>? {
        response.checkForError(true, null)
        val dto = Gson().fromJson(response, OrderHistoryResponseDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        // Nullable result, so callers must handle null.
        return dto.orderHistory
    }
}
