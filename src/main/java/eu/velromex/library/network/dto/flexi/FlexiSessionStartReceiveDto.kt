/*
 * Carries a session id and a user id under the sessionStartFlexi action string.
 */
package eu.velromex.library.network.dto.flexi

import eu.velromex.library.network.dto.BaseDto

data class FlexiSessionStartReceiveDto(
    val sessionId: Int,
    val userId: Long
) : BaseDto(action = "sessionStartFlexi")
