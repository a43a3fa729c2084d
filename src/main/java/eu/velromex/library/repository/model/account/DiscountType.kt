/*
 * Maps the discount kind strings to enum constants.
 */
package eu.velromex.library.repository.model.account

enum class DiscountType(val type: String) {
    Commission("COMMISSION"),
    Flatrate("FLATRATE");

    companion object {
        fun from(type: String): DiscountType {
            // Matching is exact and case-sensitive, so "commission" or an unknown string yields
            // Commission.
            return entries.find { it.type == type } ?: Commission
        }
    }
}
