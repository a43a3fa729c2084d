/*
 * Sends a user's id with an AirportSubscribeMode under "subscribeForAirport".
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class SubscribeToAirportDto(
    val mode: AirportSubscribeMode,
    val userId: Long
) : BaseDto("subscribeForAirport")
