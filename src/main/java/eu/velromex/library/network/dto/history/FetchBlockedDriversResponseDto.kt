/*
 * Pairs a user id with its blocked drivers; BaseDto gets no string argument.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.login.OrderDriverDto

data class FetchBlockedDriversResponseDto(
    val userId: Long,
    val blockedDrivers: List<OrderDriverDto>)
    : BaseDto()
