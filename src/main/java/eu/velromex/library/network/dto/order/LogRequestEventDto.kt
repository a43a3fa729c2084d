/*
 * Carries a user id, an Int request id and event text, and passes "logRequestEvent" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class LogRequestEventDto(val userId: Long, val requestId: Int, val requestEvent: String)
	: BaseDto("logRequestEvent")
