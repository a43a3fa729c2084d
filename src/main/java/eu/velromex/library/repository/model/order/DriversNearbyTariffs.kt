/*
 * Holds the time, distance and initial tariff ranges, plus minFare and cancelFee, which default to
 * null.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class DriversNearbyTariffs(
    val time: DriversNearbyTariff,
    val distance: DriversNearbyTariff,
    val initial: DriversNearbyTariff,
    val minFare: Double? = null,
    val cancelFee: Double? = null
) : Serializable
