/*
 * Eligibility outcomes, each keeping in value the same string Gson uses through SerializedName.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

enum class NotEligibleReason(val value: String) {
    /**
     * Eligible is tied to the empty string, so an empty JSON value deserializes to Eligible.
     */
    @SerializedName("")
    Eligible(""),

    @SerializedName("cash_subscription")
    CashNoSubscription("cash_subscription"),

    @SerializedName("card_missing_fleet")
    CardMissingFleet("card_missing_fleet"),

    @SerializedName("card_not_active")
    CardOrdersNotActive("card_not_active"),

    @SerializedName("voucher_not_active")
    VoucherOrdersNotActive("voucher_not_active");
}
