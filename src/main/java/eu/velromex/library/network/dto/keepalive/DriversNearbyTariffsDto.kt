/*
 * Groups the time, distance and initial tariff parts with a required minimum fare; cancelFee alone
 * may be null.
 */
package eu.velromex.library.network.dto.keepalive

import java.io.Serializable

data class DriversNearbyTariffsDto(
    val time: DriversNearbyTariffDto,
    val distance: DriversNearbyTariffDto,
    val initial: DriversNearbyTariffDto,
    val minFare: Double,
    val cancelFee: Double? = null
) : Serializable
