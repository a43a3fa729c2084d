/*
 * Request body for the resumeSubscription action, naming the subscription, user and payment type.
 */
package eu.velromex.library.network.dto.subscription

import eu.velromex.library.network.dto.BaseDto

data class ResumeSubscriptionDto(var paymentType: String, var subscriptionId: Long, var userId: Long) : BaseDto("resumeSubscription")
