/*
 * Holds one subscription's payment method, due type, amount, active flag, and optional period,
 * dates and invoice link, as a Serializable value.
 */
package eu.velromex.library.repository.model.subscription

import java.io.Serializable

/**
 * Of all the fields, only amount can be reassigned after construction.
 */
data class Subscription(
    val id: Long,
    val method: SubscriptionType,
    val dueType: SubscriptionDueType,
    var amount: Double,
    val active: Boolean,
    val period: Int?,
    val purchaseDate: Long?,
    val startDate: Long?,
    val endDate: Long?,
    val invoiceUrl:String?
) : Serializable
