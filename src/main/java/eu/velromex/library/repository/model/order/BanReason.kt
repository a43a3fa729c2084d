/*
 * Maps ban reason codes to enum values; toString gives the code and fromString parses it back.
 */
package eu.velromex.library.repository.model.order

enum class BanReason(var value: String) {
    SessionDurationIncomplete("session_duration_incomplete"),
    MaxPauseDurationExceeded("max_pause_duration_exceeded"),
    MaxCancellationsExceeded("max_cancellations_exceeded"),
    NoReason("no_reason"),
    /**
     * Other and None share the empty code, so fromString("") returns Other, the first match.
     */
    Other(""),
    None("");

    override fun toString(): String {
        return value
    }

    companion object {
        fun fromString(string: String?): BanReason {
            // A null code gives None, not Other.
            if (string == null) return None
            // Unknown strings map to Other.
            return entries.firstOrNull { it.value == string } ?: Other
        }
    }
}
