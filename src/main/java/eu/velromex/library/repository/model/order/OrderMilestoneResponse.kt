/*
 * Carries a milestone reply; only userId is required, the rest default to null.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class OrderMilestoneResponse(
    val costEstimate: Double? = null,
    val nextStopIndex: Int? = null,
    val userId: Long
) : Serializable
