/*
 * A PendingMessage giving an unpaid subscription's amount, type and due kind; all three fields are
 * required and non-null.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.repository.model.subscription.SubscriptionType

data class UnpaidSubscription(
    val amount: Double,
    val type: SubscriptionType,
    val dueDate: SubscriptionDueType,
) : PendingMessage()
