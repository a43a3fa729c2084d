/*
 * Carries a request id, pickup time and user id, passing "requestAccepted" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class AcceptOrderDto(val requestId: Long, val pickupTime: Int, val userId: Long) : BaseDto("requestAccepted")
