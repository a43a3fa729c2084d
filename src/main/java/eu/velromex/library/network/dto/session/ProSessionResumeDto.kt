/*
 * Holds only a user id and is tagged with the action "sessionResume".
 */
package eu.velromex.library.network.dto.session

import eu.velromex.library.network.dto.BaseDto

data class ProSessionResumeDto(
		val userId: Long
) : BaseDto(action = "sessionResume")
