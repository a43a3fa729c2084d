/*
 * Asks for one user's blocked drivers, tagging BaseDto with fetchBlockedDrivers.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class FetchBlockedDriversRequestDto(
    val userId: Long
) : BaseDto("fetchBlockedDrivers")
