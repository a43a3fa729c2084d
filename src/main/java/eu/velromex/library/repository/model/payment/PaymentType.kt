/*
 * Payment types, each tied to the lowercase string that Gson reads and writes.
 */
package eu.velromex.library.repository.model.payment

import com.google.gson.annotations.SerializedName

enum class PaymentType(val value: String) {
    @SerializedName("cash")
    Cash("cash"),
    @SerializedName("card")
    Card("card"),
    @SerializedName("voucher")
    Voucher("voucher");

    companion object {
        /**
         * Matching ignores case, so "CARD" gives Card. Null or unknown text gives null.
         */
        fun fromString(method: String?): PaymentType? {
            return PaymentType.entries.find { it.value.uppercase() == method?.uppercase() }
        }
    }
}
