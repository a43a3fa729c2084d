/*
 * Offline notice whose BaseDto action is always "userOffline"; all three fields default to null.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

data class UserOfflineDto(
    val userId: Long? = null,
    val clearTokenForIdentifier: String? = null,
    val reason: String? = null,
) : BaseDto(action = "userOffline")
