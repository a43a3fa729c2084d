/*
 * Groups nearby-driver estimates, tariffs and pickup time into one serializable value.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class RideSharingDriversNearby(
    val estimates: DriversNearbyEstimates,
    val tariffs: DriversNearbyTariffs,
    val pickupTime: Int,
) : Serializable
