/*
 * Carries a new trip fare total for one user, passed to BaseDto as "updateTripFareTotal".
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class TripFareDto(val amount: Float,
                       val userId: Long): BaseDto("updateTripFareTotal")
