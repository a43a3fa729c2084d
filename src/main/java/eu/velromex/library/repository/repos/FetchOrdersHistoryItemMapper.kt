/*
 * Exposes toOrderHistoryItem as a stateless singleton function object that turns one order history
 * DTO into one OrderHistoryItem, for use wherever a function value is expected.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.history.OrderHistoryItemDto
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.history.toOrderHistoryItem

internal object FetchOrdersHistoryItemMapper : (@JvmSuppressWildcards OrderHistoryItemDto) -> @JvmSuppressWildcards OrderHistoryItem {
    override fun invoke(dto: OrderHistoryItemDto): OrderHistoryItem = dto.toOrderHistoryItem()
}
