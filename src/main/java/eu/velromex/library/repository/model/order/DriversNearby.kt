/*
 * Bundles nearby driver bids with optional estimates, tariffs and ride-sharing data, plus required
 * pickup time, minimum price, distance, duration and timeout; only the two ride-sharing fields can
 * be reassigned.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class DriversNearby(
    val drivers: List<DriverBid>? = null,
    val estimates: DriversNearbyEstimates? = null,
    val tariffs: DriversNearbyTariffs? = null,
    var rideSharing: RideSharingDriversNearby? = null,
    var rideSharingPremium: RideSharingDriversNearby? = null,
    val pickupTime: Int,
    val minPrice: Float,
    val distance: Float,
    val duration: Float,
    val timeout: Int,
    val destinationTariff: Int? = null
): Serializable
