package eu.velromex.library.network.dto.session

import eu.velromex.library.network.dto.BaseDto

/**
 * Mode Pause
 */
data class ProSessionPauseDto(
		val userId: Long
) : BaseDto(action = "sessionPause")
