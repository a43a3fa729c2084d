/*
 * Turns the drivers-nearby DTOs into repository model objects, and the JvmName makes Java callers
 * see these functions as static methods of DriversNearbyKt. toDriversNearby is the entry point. It
 * hands each nested block to a smaller mapper. Estimate blocks go through toDriversNearbyEstimate,
 * which runs toEstimate on both bounds. Tariff blocks go through toDriversNearbyTariffs, which
 * runs toDriversNearbyTariff on the time, distance and initial ranges. Both ride-sharing variants
 * reuse these same two mappers. Every function is stateless, so the calls can happen in any order.
 */
@file:JvmName("DriversNearbyKt")

package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.keepalive.DriversNearbyEstimatedResponseDto
import eu.velromex.library.network.dto.keepalive.DriversNearbyTariffDto
import eu.velromex.library.network.dto.keepalive.DriversNearbyTariffsDto
import eu.velromex.library.network.dto.keepalive.EstimateDto
import eu.velromex.library.network.dto.keepalive.FetchDriversNearbyResponseDto
import eu.velromex.library.network.dto.keepalive.RideSharingDriversNearbyDto

/**
 * Sections missing from the DTO stay null here, because the safe calls skip the mapper. A missing
 * pickupTime becomes 4, and a missing distance or duration becomes 0f. minPrice, timeout and
 * destinationTariff are copied through without change.
 */
fun FetchDriversNearbyResponseDto.toDriversNearby(): DriversNearby {
    return DriversNearby(
        drivers = this.drivers?.map { it.toDriverBid() },
        estimates = this.estimates?.toDriversNearbyEstimate(),
        tariffs = this.tariffs?.toDriversNearbyTariffs(),
        rideSharing = this.rideSharing?.toRideSharingDriversNearby(),
        rideSharingPremium = this.rideSharingPremium?.toRideSharingDriversNearby(),
        pickupTime = this.pickupTime ?: 4,
        minPrice = this.minPrice,
        distance = this.distance ?: 0f,
        duration = this.duration ?: 0f,
        timeout = this.timeout,
        destinationTariff = this.destinationTariff
    )
}

fun EstimateDto.toEstimate(): Estimate {
    return Estimate(
        cost = this.costEstimate,
        discount = this.discountTotalEstimate,
        extraUrbanTax = this.extraUrbanTax
    )
}

/**
 * The min and max bounds are each mapped the same way through toEstimate.
 */
fun DriversNearbyEstimatedResponseDto.toDriversNearbyEstimate(): DriversNearbyEstimates {
    return DriversNearbyEstimates(
        min = this.min.toEstimate(),
        max = this.max.toEstimate()
    )
}

fun DriversNearbyTariffsDto.toDriversNearbyTariffs(): DriversNearbyTariffs {
    return DriversNearbyTariffs(
        time = this.time.toDriversNearbyTariff(),
        distance = this.distance.toDriversNearbyTariff(),
        initial = this.initial.toDriversNearbyTariff(),
        minFare = this.minFare,
        cancelFee = this.cancelFee
    )
}

fun DriversNearbyTariffDto.toDriversNearbyTariff(): DriversNearbyTariff {
    return DriversNearbyTariff(
        min = this.min,
        max = this.max
    )
}

/**
 * Unlike the top-level mapper, this one maps estimates and tariffs without safe calls. Only
 * pickupTime gets a default here, the same 4.
 */
fun RideSharingDriversNearbyDto.toRideSharingDriversNearby(): RideSharingDriversNearby {
    return RideSharingDriversNearby(
        estimates = this.estimates.toDriversNearbyEstimate(),
        tariffs = this.tariffs.toDriversNearbyTariffs(),
        pickupTime = this.pickupTime ?: 4
    )
}
