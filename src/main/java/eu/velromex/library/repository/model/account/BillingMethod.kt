/*
 * Billing method enum whose value string is the same text used for lookup and for serialization.
 */
package eu.velromex.library.repository.model.account

import com.google.gson.annotations.SerializedName

enum class BillingMethod(
    val value: String,
) {
    /**
     * SerializedName makes Gson read and write the same text as value.
     */
    @SerializedName("TRIP") Trip("TRIP"),
    @SerializedName("MONTHLY") Monthly("MONTHLY");

    companion object {
        // Unknown or missing values fall back to Trip
        fun fromString(value: String?): BillingMethod =
            BillingMethod.entries.firstOrNull { it.value == value } ?: Trip
    }
}
