/*
 * Carries request, driver and user ids, passing "acceptDriver" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class AcceptDriverDto(val requestId: Long, val driverId: Long, val userId: Long) : BaseDto("acceptDriver")
