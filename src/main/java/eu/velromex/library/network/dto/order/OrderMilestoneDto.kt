/*
 * Carries a request id, milestone text and user id, and passes "positionUpdate" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class OrderMilestoneDto(
	val requestId: Long,
	val milestone: String,
	val userId: Long) : BaseDto("positionUpdate")
