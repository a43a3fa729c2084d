/*
 * Asks for a user's order history. Only userId is required; paging bounds and filters are optional
 * and default to null.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class OrderHistoryRequestDto(
    val limit: Int? = null,
    val startIdx: Int? = null,
    val stopIdx: Int? = null,
    val filters: Map<String, List<Any>>? = null,
    val userId: Long
) : BaseDto("fetchOrderHistory")
