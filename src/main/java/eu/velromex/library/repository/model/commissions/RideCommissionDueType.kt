/*
 * Names when a commission falls due, and maps a stored code back to its entry.
 */
package eu.velromex.library.repository.model.commissions

enum class RideCommissionDueType(val value: String) {
    TRIP("TRIP"),
    TRIP_FLEXI("TRIP_FLEXI"),

    ;

    companion object {
        /**
         * The match is exact and case-sensitive, and an unknown code gives null.
         */
        fun from(value: String): RideCommissionDueType? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
