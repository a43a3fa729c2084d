/*
 * A card ownership category parsed from an exact string value.
 */
package eu.velromex.library.repository.model.payment

enum class CardType(val value: String) {
    PERSONAL("PERSONAL"),
    CORPORATE("CORPORATE");

    companion object {
        fun fromString(value: String): CardType {
            // Exact, case-sensitive match; unmatched input such as "corporate" defaults to
            // PERSONAL.
            return CardType.entries.firstOrNull { it.value == value } ?: PERSONAL
        }
    }
}
