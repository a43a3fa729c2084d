/*
 * Holds the driver of an order as a mutable, serializable value with optional contact, vehicle,
 * tariff and position data.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.account.VehicleModel
import java.io.Serializable

/**
 * When omitted, position and pickupTime default to null, isBlockable to false, and both blocking
 * values to zero.
 */
data class OrderDriver(
    var id: Long,
    var firstName: String?,
    var lastName: String?,
    var phone: String?,
    var rating: Float?,
    var vehicle: VehicleModel?,
    var timeTariff: Float?,
    var distTariff: Float?,
    var initialTariff: Float?,
    var position: Coordinate? = null,
    var pickupTime: Int? = null,
    var driverType: OrderDriverType,
    var isBlockable: Boolean = false,
    var blockedTs: Long = 0,
    var blockedRequestId: Long = 0
) : Serializable
