/*
 * Carries a cancelled request's id, whether the driver cancelled it and a reason code, with an
 * optional vehicle that can be set later.
 */
package eu.velromex.library.network.dto.keepalive

import eu.velromex.library.network.dto.registration.VehicleDto
import java.io.Serializable

data class CanceledOrderDto(
    val requestId: Long,
    val cancelByDriver: Boolean,
    val cancelReason: Int,
    var vehicle: VehicleDto? = null
) : Serializable
