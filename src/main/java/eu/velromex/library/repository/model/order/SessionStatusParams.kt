/*
 * Timing counters and pause flags nested in SessionStatus; unlike it, every field here is
 * non-null.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class SessionStatusParams(
    val cancellations: Int,
    val deltaToSessionEnd: Int,
    val deltaToSessionPauseLimit: Int,
    val elapsedInPauseTotal: Int,
    val elapsedInSession: Int,
    val isSessionPaused: Boolean,
    val userInitiatedPause: Boolean
) : Serializable
