package eu.velromex.library.network.dto.session

import eu.velromex.library.network.dto.BaseDto

/**
 * Mode Stop
 */
data class ProSessionStopDto(
		val userId: Long
) : BaseDto(action = "sessionStop")
