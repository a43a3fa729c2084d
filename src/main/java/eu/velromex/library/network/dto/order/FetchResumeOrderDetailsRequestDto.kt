/*
 * Carries only a user id, passing "fetchOrderDetails" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class FetchResumeOrderDetailsRequestDto(val userId: Long) : BaseDto("fetchOrderDetails")
