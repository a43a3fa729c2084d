/*
 * Carries only a user id under the fetchBlockedClients action string.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class FetchBlockedClientsRequestDto(
    val userId: Long
): BaseDto(action = "fetchBlockedClients")
