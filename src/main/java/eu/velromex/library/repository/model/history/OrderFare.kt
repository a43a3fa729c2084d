/*
 * Carries an order's fare figures. The last four charges are optional and default to null, and
 * only cancelFee can be reassigned after construction.
 */
package eu.velromex.library.repository.model.history

import java.io.Serializable

data class OrderFare(
    val estimate: Double,
    val computed: Double,
    val reported: Double,
    val discountTotal: Double,
    val tips: Int,
    var cancelFee: Double? = null,
    val extraUrbanTax: Double? = null,
    val minFare: Double? = null,
    val driverCharge: Double? = null
) : Serializable
