/*
 * Uses the same "sessionStart" action as ProSessionStartReceiveDto but holds a config id.
 */
package eu.velromex.library.network.dto.session

import eu.velromex.library.network.dto.BaseDto

data class ProSessionStartSendDto(
		val sessionCfgId: Int,
		val userId: Long
) : BaseDto(action = "sessionStart")
