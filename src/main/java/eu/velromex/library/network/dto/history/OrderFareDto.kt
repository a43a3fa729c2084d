/*
 * Order fare figures: four required Doubles, tips as an Int, and four nullable Doubles that
 * default to null.
 */
package eu.velromex.library.network.dto.history

import java.io.Serializable

data class OrderFareDto(
    val estimate: Double,
    val computed: Double,
    val reported: Double,
    val discountTotal: Double,
    val tips: Int,
    val cancelFee: Double? = null,
    val extraUrbanTax: Double? = null,
    val minFare: Double? = null,
    val driverCharge: Double? = null
) : Serializable
