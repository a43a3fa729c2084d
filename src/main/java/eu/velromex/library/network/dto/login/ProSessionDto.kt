/*
 * Carries a session's targets, limits and current state as an immutable Serializable value.
 */
package eu.velromex.library.network.dto.login

import java.io.Serializable

/**
 * The first six fields are required, while penaltyDuration through userInitiatedPause may be null,
 * so readers must handle their absence.
 */
data class ProSessionDto(
    val id: Int,
    val targetAmount: Float,
    val targetTrips: Int,
    val duration: Int,
    val maxCancellations: Int,
    val maxPauseDuration: Int,
    val penaltyDuration: Int?,
    val startTs: Int?,
    val cancellations: Int?,
    val extensions: Int?,
    val isSessionPaused: Boolean?,
    val userInitiatedPause: Boolean?
) : Serializable
