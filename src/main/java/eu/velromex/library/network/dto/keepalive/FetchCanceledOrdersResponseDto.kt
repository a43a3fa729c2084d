/*
 * Response with the user id, an ongoing-orders flag, and optional canceled orders and count, both
 * defaulting to null.
 */
package eu.velromex.library.network.dto.keepalive

import eu.velromex.library.network.dto.BaseDto

data class FetchCanceledOrdersResponseDto(
        val count: Int? = null,
        val canceledOrders: ArrayList<CanceledOrderDto>? = null,
        val hasOngoingOrders: Boolean,
        val userId: Long
) : BaseDto()
