/*
 * Converts a subscriptions DTO into the Subscriptions model through toSubscriptions, as a
 * stateless singleton that can be passed wherever a DTO-to-model function is expected.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.subscription.SubscriptionsDto
import eu.velromex.library.repository.model.subscription.Subscriptions
import eu.velromex.library.repository.model.subscription.toSubscriptions

internal object FetchSubscriptionsMapper : (@JvmSuppressWildcards SubscriptionsDto) -> @JvmSuppressWildcards Subscriptions {
    override fun invoke(dto: SubscriptionsDto): Subscriptions = dto.toSubscriptions()
}
