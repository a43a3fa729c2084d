/*
 * Pairs an OrderDriver with pickup time, cost and discount estimates and optional fees, as a
 * PendingMessage whose request sequence defaults to Active.
 */
package eu.velromex.library.repository.model.order

data class DriverBid(
    val pickupTime: Int,
    val costEstimate: Double,
    val discountEstimate: Double,
    val cancelFee: Double? = null,
    val driver: OrderDriver,
    val extraUrbanTax: Double? = null,
    val minFare: Double? =  null,
    val requestSequence: RequestSequence? = RequestSequence.Active,
): PendingMessage()
