/*
 * Serializable bid pairing a driver with its cost and an integer timestamp.
 */
package eu.velromex.library.repository.model.transfer.client

import eu.velromex.library.repository.model.order.OrderDriver
import java.io.Serializable

data class ClientTransferBidModel(
    val driver: OrderDriver,
    val cost: ClientTransferBidCostModel,
    val bidTs: Int,
    var liveInserted: Boolean = false,
): Serializable
