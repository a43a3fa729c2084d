/*
 * Carries a required user id and an optional cost estimate and next stop index, both null by
 * default.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class OrderMilestoneResponseDto(
	val costEstimate: Double? = null,
	val nextStopIndex: Int? = null,
	val userId: Long) : BaseDto()
