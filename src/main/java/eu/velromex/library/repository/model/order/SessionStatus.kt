/*
 * A session-state PendingMessage whose raw reason text is read by Gson from the JSON key reason or
 * banReason.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

data class SessionStatus(
    val sessionId: Int?,
    val params: SessionStatusParams?,
    val state: Int,
    val suspendedUntil: Int?,
    @SerializedName(value = "reason", alternate = ["banReason"])
    private val reason: String?,
    val isSessionFinished: Boolean?,
    val reservedByClient: Long?,

    ) : PendingMessage() {
    /**
     * Recomputed from the private raw text on every read.
     */
    val banReason: BanReason
        get() = BanReason.fromString(reason)

}
