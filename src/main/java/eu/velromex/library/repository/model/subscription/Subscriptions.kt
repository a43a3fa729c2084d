/*
 * Groups two subscription lists, available and history, into one Serializable value.
 */
package eu.velromex.library.repository.model.subscription

import java.io.Serializable

data class Subscriptions(
    val available: List<Subscription>,
    val history: List<Subscription>
) : Serializable
