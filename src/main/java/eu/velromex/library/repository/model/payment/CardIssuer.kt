/*
 * Maps card numbers or issuer labels to a card network, falling back to Unknown when nothing fits.
 */
package eu.velromex.library.repository.model.payment

enum class CardIssuer(val issuer: String, val regex: String) {
    Unknown(issuer = "Unknown", regex = ""),
    Visa(issuer = "VISA", regex = "^4[0-9]{6,}\$"),
    MasterCard(issuer = "Mastercard", regex = "^5[1-5][0-9]{5,}\$"),
    AmericanExpress(issuer = "Amex", regex = "^3[47][0-9]{5,}\$"),
    DinersClub(issuer = "Dinners", regex = "^3(?:0[0-5]|[68][0-9])[0-9]{4,}\$"),
    Discover(issuer = "Discover", regex = "^6(?:011|5[0-9]{2})[0-9]{3,}\$"),
    JCB(issuer = "JCB", regex = "^(?:2131|1800|35[0-9]{3})[0-9]{3,}\$"),
    ;

    companion object {
        fun fromCardNumber(cardNumber: String):CardIssuer {
            // Patterns are tried in declaration order against the whole string, so the first full
            // match wins; for example "4111111" is a 4 followed by six digits and resolves to
            // Visa. A new Regex is compiled for each entry on every call.
            return CardIssuer.entries.firstOrNull { Regex(it.regex).matches(cardNumber) } ?: Unknown
        }

        fun fromCardIssuer(issuer: String):CardIssuer {
            // Compares case-insensitively against each entry's issuer label, so "visa" resolves to
            // Visa and any unmatched label returns Unknown.
            return CardIssuer.entries.firstOrNull { it.issuer.compareTo(issuer, ignoreCase = true) == 0 } ?: Unknown
        }
    }
}
