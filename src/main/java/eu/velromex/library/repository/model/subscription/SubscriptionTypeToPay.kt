/*
 * Pairs a payment method with a due type as one Serializable value.
 */
package eu.velromex.library.repository.model.subscription

import java.io.Serializable

data class SubscriptionTypeToPay(val method: SubscriptionType, val dueType: SubscriptionDueType):
    Serializable
