/*
 * Lists the payment methods; each has a lowercase value that is also its Gson serialized name.
 */
package eu.velromex.library.repository.model.subscription

import com.google.gson.annotations.SerializedName

enum class SubscriptionType(val value: String) {
    @SerializedName("airport")
    Airport("airport"),

    @SerializedName("cash")
    Cash("cash"),

    @SerializedName("card")
    Card("card"),

    @SerializedName("voucher")
    Voucher("voucher"),

    @SerializedName("city")
    City("city");

    companion object {
        /**
         * The match is exact and case-sensitive, so "card" gives Card, but "Card" or any unknown
         * string falls back to Cash.
         */
        fun from(string: String): SubscriptionType =
            SubscriptionType.entries.find { it.value == string } ?: Cash
    }
}
