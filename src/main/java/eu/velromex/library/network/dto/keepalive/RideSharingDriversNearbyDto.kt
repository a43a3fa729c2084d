/*
 * Groups nearby-driver estimate and tariff data with a pickup time that may be null.
 */
package eu.velromex.library.network.dto.keepalive

import java.io.Serializable

data class RideSharingDriversNearbyDto(
        val estimates: DriversNearbyEstimatedResponseDto,
        val tariffs: DriversNearbyTariffsDto,
        val pickupTime: Int?
): Serializable
