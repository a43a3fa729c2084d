/*
 * Response listing nearby driver bids with estimates, tariffs and ride-sharing options; minimum
 * price, user id and timeout are required, and the rest are nullable.
 */
package eu.velromex.library.network.dto.keepalive

import com.google.gson.annotations.SerializedName

import eu.velromex.library.network.dto.BaseDto

/**
 * Gson fills rideSharing and rideSharingPremium from the short JSON keys rs and rsp.
 */
data class FetchDriversNearbyResponseDto(
        val drivers: ArrayList<DriverBidDto>?,
        val estimates: DriversNearbyEstimatedResponseDto?,
        val tariffs: DriversNearbyTariffsDto?,
        @SerializedName("rs")
        val rideSharing: RideSharingDriversNearbyDto?,
        @SerializedName("rsp")
        val rideSharingPremium: RideSharingDriversNearbyDto?,
        val pickupTime: Int?,
        val minPrice: Float,
        val distance: Float?,
        val duration: Float?,
        val userId: Long,
        val timeout: Int,
        val destinationTariff: Int? = null
) : BaseDto()
