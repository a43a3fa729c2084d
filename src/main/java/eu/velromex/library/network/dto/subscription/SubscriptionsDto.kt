/*
 * Groups available and history subscriptions; either list may be null instead of empty.
 */
package eu.velromex.library.network.dto.subscription

import eu.velromex.library.network.dto.BaseDto

data class SubscriptionsDto(val available: List<SubscriptionDto>?,
                            val history: List<SubscriptionDto>?
) : BaseDto()
