/*
 * Carries only a user id, with no session id, under the sessionStopFlexi action.
 */
package eu.velromex.library.network.dto.flexi

import eu.velromex.library.network.dto.BaseDto

data class FlexiSessionStopSendDto(
    val userId: Long
) : BaseDto(action = "sessionStopFlexi")
