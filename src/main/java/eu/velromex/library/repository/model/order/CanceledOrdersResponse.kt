/*
 * Carries an optional count and list of canceled orders, plus a required ongoing-orders flag.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class CanceledOrdersResponse(
    val count: Int? = null,
    val canceledOrders: ArrayList<CanceledOrder>? = null,
    val hasOngoingOrders: Boolean,
) : Serializable
