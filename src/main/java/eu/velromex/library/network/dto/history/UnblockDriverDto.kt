/*
 * Asks to unblock one driver for a user, passing unblockDriver to BaseDto.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class UnblockDriverDto(
    val userId: Long,
    val driverId: Int
): BaseDto("unblockDriver")
