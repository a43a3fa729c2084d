/*
 * Holds one canceled order as a Serializable value; vehicle is the only field that can be
 * reassigned after construction.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.account.VehicleModel

import java.io.Serializable

data class CanceledOrder(
    val requestId: Long,
    val cancelByDriver: Boolean,
    val cancelReason: OrderRequestCanceledReason? = null,
    var vehicle: VehicleModel? = null
) : Serializable
