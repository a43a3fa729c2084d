/*
 * Checks a raw single-order history response with checkForError, parses it with Gson, syncs
 * ServerTime from its ts and returns only the orderHistoryItem field.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.history.OrderHistoryItemDto
import eu.velromex.library.network.dto.history.OrderHistoryItemResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchOrdersHistoryItemHandler : (String) -> OrderHistoryItemDto? {
    override fun invoke(response: String): OrderHistoryItemDto? {
        response.checkForError(true, null)
        val dto = Gson().fromJson(response, OrderHistoryItemResponseDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        // Nullable, so callers must handle a null item.
        return dto.orderHistoryItem
    }
}
