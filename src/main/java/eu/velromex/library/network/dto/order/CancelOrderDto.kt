/*
 * Carries a request id, optional reason and user id, passing "requestCancel" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class CancelOrderDto(
    val requestId: Long,
    val reason: String? = null,
    val userId: Long
) : BaseDto("requestCancel")
