@file:JvmName("SubscriptionsKt")

package eu.velromex.library.repository.model.subscription

import eu.velromex.library.network.dto.subscription.SubscriptionDto
import eu.velromex.library.network.dto.subscription.SubscriptionsDto

/**
 * The DTO field dueDate holds the due type code, and ongoing maps to active; unknown codes take
 * the enum defaults.
 */
fun SubscriptionDto.toSubscription() = Subscription(
    id = id,
    method = SubscriptionType.from(method),
    dueType = SubscriptionDueType.from(dueDate),
    amount = amount,
    active = ongoing,
    period = period,
    purchaseDate = purchaseDate,
    startDate = startDate,
    endDate = endDate,
    invoiceUrl = invoiceUrl
)


/**
 * A missing list in the DTO becomes an empty list, so callers need no null checks.
 */
fun SubscriptionsDto.toSubscriptions(): Subscriptions {
    // Map SubscriptionDto to Subscription or provide an empty list if available is null
    val availableSubscriptions = available?.map { it.toSubscription() } ?: emptyList()

    // Map history if not null, otherwise provide an empty list
    val historySubscriptions = history?.map { it.toSubscription() } ?: emptyList()

    // Return a Subscriptions object with both lists
    return Subscriptions(
        available = availableSubscriptions,
        history = historySubscriptions
    )
}
