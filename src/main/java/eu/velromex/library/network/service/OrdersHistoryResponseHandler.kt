package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.OrderHistoryItemDto
import eu.velromex.library.network.dto.history.OrderHistoryRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryResponseDto
import eu.velromex.library.utils.ServerTime

/**
 * Turns a raw order-history response into its list of items, checking the response against the
 * request's action before parsing.
 */
internal class OrdersHistoryResponseHandler(private val ohrDto: OrderHistoryRequestDto) : (String) -> List<OrderHistoryItemDto>? {

    override fun invoke(it: String): List<OrderHistoryItemDto>? {
        it.checkForError(true, ohrDto.action)

        // The server timestamp is synced before the list is taken out of the response (empty when
        // the reply has none).
        return Gson().fromJson(it, OrderHistoryResponseDto::class.java)
                .apply {
                    ServerTime.syncWithServerTime(ts)
                }?.orderHistory ?: emptyList()
    }
}
