package eu.velromex.library.network.dto.order

import java.io.Serializable

/**
 * One recorded point of an order's route.
 */
data class WayPointDto(
    val latitude: Double,
    val longitude: Double
) : Serializable
