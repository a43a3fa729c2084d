/*
 * Holds only a user id and shares the "sessionStats" action with ProSessionStatsReceiveDto.
 */
package eu.velromex.library.network.dto.session

import eu.velromex.library.network.dto.BaseDto

data class ProSessionStatsSendDto(
		val userId: Long
) : BaseDto(action = "sessionStats")
