/*
 * Carries only a user id, with no session id, under the sessionStartFlexi action.
 */
package eu.velromex.library.network.dto.flexi

import eu.velromex.library.network.dto.BaseDto

data class FlexiSessionStartSendDto(
    val userId: Long
) : BaseDto(action = "sessionStartFlexi")
