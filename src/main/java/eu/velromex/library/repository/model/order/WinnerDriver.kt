/*
 * A PendingMessage subtype carrying pickup and optional destination addresses, pickup time, cost
 * and discount estimates, and an OrderDriver.
 */
package eu.velromex.library.repository.model.order

data class WinnerDriver(
    val pickupAddr: String,
    val destinationAddr: String?,
    val pickupTime: Int,
    val costEstimate: Double,
    val discountEstimate: Double,
    val driver: OrderDriver,
) : PendingMessage()
