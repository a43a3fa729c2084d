/*
 * Names how a commission is charged; each stored code differs from its entry name.
 */
package eu.velromex.library.repository.model.commissions

enum class RideCommissionType(val value: String) {
    FIXED("FLATRATE"),
    PERCENTAGE("COMISSION"),

    ;

    companion object {
        /**
         * Matches the code, not the name: from("FLATRATE") gives FIXED, while from("FIXED") gives
         * null.
         */
        fun from(value: String): RideCommissionType? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
