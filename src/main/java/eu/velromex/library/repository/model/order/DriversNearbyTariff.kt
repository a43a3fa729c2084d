package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * A tariff range: the lowest and highest value among the drivers nearby.
 */
data class DriversNearbyTariff(
    val min: Double,
    val max: Double
) : Serializable
