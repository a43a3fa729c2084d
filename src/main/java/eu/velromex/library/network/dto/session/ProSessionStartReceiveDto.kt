/*
 * Holds a session id and a user id under the action "sessionStart".
 */
package eu.velromex.library.network.dto.session

import eu.velromex.library.network.dto.BaseDto

data class ProSessionStartReceiveDto(
		val sessionId: Int,
		val userId: Long
) : BaseDto(action = "sessionStart")
