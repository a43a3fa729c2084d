package eu.velromex.library.network.dto.keepalive

import java.io.Serializable

/**
 * A tariff range: the lowest and highest value among the drivers nearby.
 */
data class DriversNearbyTariffDto(
    val min: Double,
    val max: Double
) : Serializable
