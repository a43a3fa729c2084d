/*
 * Airport enrollment state sent as a PendingMessage: eligibility, subscription, proximity and
 * optional named counters.
 */
package eu.velromex.library.repository.model.order

data class AirportEnrollmentStatus(
        val eligible: Boolean,
        val subscribed: Boolean,
        val counters: Map<String, Int>?,
        val inAirportProximity: Boolean
) : PendingMessage()
