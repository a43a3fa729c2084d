/*
 * Lists the voucher types, which Gson reads from their SerializedName strings.
 */
package eu.velromex.library.repository.model.payment

import com.google.gson.annotations.SerializedName

/**
 * Enum values for the Voucher type
 */
enum class VoucherType(val value: String) {
    @SerializedName("FIXED")
    Fixed("FIXED"),

    @SerializedName("FLOATING")
    Floating("FLOATING"),

    @SerializedName("PERCENT")
    Percent("PERCENT");

    companion object {
        /**
         * Matches value exactly and by case. Unmatched input such as "fixed" makes !! throw
         * NullPointerException.
         */
        fun fromValue(value: String): VoucherType = entries.firstOrNull { it.value == value }!!
    }
}
