/*
 * Pairs a request id with a user id; BaseDto gets no action.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class OrderRequestResponseDto(
    val requestId: Long,
    val userId: Long
) : BaseDto()
