/*
 * Checks a reply body with checkForError, then parses it as OrderHistoryItemResponseDto, syncs
 * server time from its ts and returns only the nested orderHistoryItem.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.OrderHistoryItemDto
import eu.velromex.library.network.dto.history.OrderHistoryItemRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryItemResponseDto
import eu.velromex.library.utils.ServerTime

internal class OrdersHistoryItemResponseHandler(private val ohrDto: OrderHistoryItemRequestDto) : (String) -> OrderHistoryItemDto? {

    override fun invoke(it: String): OrderHistoryItemDto? {
        // The check runs on the raw string before Gson parses it, with true and the request's
        // action.
        it.checkForError(true, ohrDto.action)

        // The whole wrapper is parsed so its ts can feed ServerTime, and the item is only taken
        // out afterwards.
        return Gson().fromJson(it, OrderHistoryItemResponseDto::class.java)
                .apply {
                    ServerTime.syncWithServerTime(ts)
                }?.orderHistoryItem
    }
}
