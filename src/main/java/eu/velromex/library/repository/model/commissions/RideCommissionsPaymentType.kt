/*
 * Names the payment method a commission applies to, with a code for matching and a label for
 * display.
 */
package eu.velromex.library.repository.model.commissions

enum class RideCommissionsPaymentType(val value: String, val displayText: String) {
    CASH("CASH", "Cash"),
    CARD("CARD", "Card"),
    VOUCHER("VOUCHER", "Voucher"),

    ;

    companion object {
        /**
         * Only the code is compared, never the display text, so from("Cash") returns null.
         */
        fun from(value: String): RideCommissionsPaymentType? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
