/*
 * Asks to unblock one client for a user, passing unblockClient to BaseDto.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class UnblockClientDto(
    val userId: Long,
    val clientId: Int
): BaseDto("unblockClient")
