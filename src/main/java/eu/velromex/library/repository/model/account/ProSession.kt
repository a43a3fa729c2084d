/*
 * Serializable session record with fixed targets and limits plus nullable live-state fields; only
 * id is reassignable.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class ProSession(
    var id: Int,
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
) : Serializable {

    companion object {
        /**
         * Builds a placeholder with zero id, targets and limits, and every nullable field set to
         * null.
         */
        fun getDummySession(): ProSession =
            ProSession(0, 0f, 0, 0, 0, 0, null, null, null, null, null, null)
    }
}
