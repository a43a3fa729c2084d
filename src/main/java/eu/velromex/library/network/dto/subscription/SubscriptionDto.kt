/*
 * Holds one subscription's details and implements Serializable, so instances can go through Java
 * serialization.
 */
package eu.velromex.library.network.dto.subscription

import java.io.Serializable

data class SubscriptionDto(val id: Long,
                           val method: String,
                           val dueDate: String,
                           val amount: Double,
                           val ongoing: Boolean,
                           val period: Int?,
                           val purchaseDate: Long?,
                           val startDate: Long?,
                           val endDate: Long?,
                           val invoiceUrl: String?
) : Serializable
