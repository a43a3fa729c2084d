/*
 * Lists the subscription due types; each constant's value is the same string Gson reads and writes
 * for it.
 */
package eu.velromex.library.repository.model.subscription

import com.google.gson.annotations.SerializedName

enum class SubscriptionDueType(val value: String) {
    @SerializedName("MONTH")
    MONTHLY("MONTH"),

    @SerializedName("MONTH_FLEXI")
    MONTHLY_FLEXI("MONTH_FLEXI"),

    @SerializedName("TRIP_FLEXI")
    FLEXI("TRIP_FLEXI");

    companion object {
        /**
         * Matches value exactly, so any unknown string yields MONTHLY instead of failing; for
         * example "TRIP_FLEXI" gives FLEXI.
         */
        fun from(string: String): SubscriptionDueType =
            entries.find { it.value == string } ?: MONTHLY
    }
}
