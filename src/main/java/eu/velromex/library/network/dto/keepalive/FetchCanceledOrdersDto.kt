/*
 * Request built from a user id and an optional list of seen order ids.
 */
package eu.velromex.library.network.dto.keepalive

import eu.velromex.library.network.dto.BaseDto

data class FetchCanceledOrdersDto(
        val userId: Long,
        val seenOrders: List<Long>? = null
) : BaseDto("fetchCanceledOrders")
