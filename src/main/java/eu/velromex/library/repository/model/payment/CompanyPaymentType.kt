/*
 * Maps company payment codes to enum values; Gson names match each value, so JSON parsing and
 * fromString agree. Matching is exact and case-sensitive, and null or unknown text gives null.
 */
package eu.velromex.library.repository.model.payment

import com.google.gson.annotations.SerializedName

enum class CompanyPaymentType(val value: String) {
    @SerializedName("PAY_OFFICE")
    Cash("PAY_OFFICE"),
    @SerializedName("CARD_PAYOUT")
    Card("CARD_PAYOUT"),
    @SerializedName("BANK_TRANSFER")
    BankTransfer("BANK_TRANSFER"),
    @SerializedName("FLEET")
    Fleet("FLEET");

    companion object {
        fun fromString(method: String?): CompanyPaymentType? {
            return values().find { it.value == method }
        }
    }
}
