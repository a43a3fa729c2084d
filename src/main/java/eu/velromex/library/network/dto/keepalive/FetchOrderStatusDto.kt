/*
 * Request body asking for one order's status; it passes the name "fetchOrderStatus" to BaseDto.
 */
package eu.velromex.library.network.dto.keepalive

import eu.velromex.library.network.dto.BaseDto

data class FetchOrderStatusDto(
    val requestId: Long,
    val userId: Long
) : BaseDto("fetchOrderStatus")
