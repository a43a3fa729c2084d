/*
 * Converts a list of order history DTOs into OrderHistoryItem models in the same order, using the
 * same per-item toOrderHistoryItem conversion as FetchOrdersHistoryItemMapper, applied to a whole
 * list.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.history.OrderHistoryItemDto
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.history.toOrderHistoryItem

internal object FetchOrdersHistoryMapper : (
    @JvmSuppressWildcards List<OrderHistoryItemDto>
) -> @JvmSuppressWildcards List<OrderHistoryItem> {
    override fun invoke(dtos: List<OrderHistoryItemDto>): List<OrderHistoryItem> =
        dtos.map { it.toOrderHistoryItem() }
}
