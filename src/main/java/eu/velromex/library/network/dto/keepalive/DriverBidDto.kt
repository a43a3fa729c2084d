/*
 * Bundles a pickup time, cost and discount estimates and the bidding driver; the four trailing
 * fare and sequence fields default to null, so callers may omit them.
 */
package eu.velromex.library.network.dto.keepalive

import eu.velromex.library.network.dto.login.OrderDriverDto
import java.io.Serializable

data class DriverBidDto(
    val pickupTime: Int,
    val costEstimate: Double,
    val discountTotalEstimate: Double,
    val driver : OrderDriverDto,
    val cancelFee: Double? = null,
    val extraUrbanTax: Double? = null,
    val minFare: Double? = null,
    val requestSequence: Int? = null
) : Serializable
