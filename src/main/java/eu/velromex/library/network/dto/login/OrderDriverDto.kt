/*
 * Holds an order's driver data: identity, contact, rating, vehicle, tariffs, position and block
 * state, as one Serializable data class.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.keepalive.CoordinateDto
import eu.velromex.library.network.dto.registration.VehicleDto
import java.io.Serializable

/**
 * Only id is required; the block fields default to false and 0, and every field except isBlockable
 * can be reassigned later.
 */
data class OrderDriverDto(
    var id: Long,
    var firstName: String?,
    var lastName: String?,
    var phone: String?,
    var rating: Float?,
    var vehicle: VehicleDto?,
    var timeTariff: Float?,
    var distTariff: Float?,
    var initialTariff: Float?,
    var position: CoordinateDto?,
    var pickupTime: Int?,
    var driverType: Int?,
    val isBlockable: Boolean = false,
    var blockedTs: Long = 0,
    var blockedRequestId: Long = 0
) : Serializable
