/*
 * Enumerates two payment profiles, each keyed by a string value.
 */
package eu.velromex.library.repository.model.account

enum class PaymentProfile(val value: String) {
    PERSONAL("PERSONAL"),
    BUSINESS("BUSINESS");

    companion object {
        /**
         * Matching is case-sensitive, so null or unknown input such as "business" yields PERSONAL.
         */
        fun fromValue(value: String?): PaymentProfile {
            return entries.find { it.value == value } ?: PERSONAL
        }
    }
}
