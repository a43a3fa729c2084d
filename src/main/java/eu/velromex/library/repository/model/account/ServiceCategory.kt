/*
 * Lists the ride service categories and looks them up by name.
 */
package eu.velromex.library.repository.model.account

import com.google.gson.annotations.SerializedName

enum class ServiceCategory(val value: String) {
    @SerializedName("Taxi")
    Taxi("Taxi"),
    @SerializedName("RideComfort")
    RideComfort("RideComfort"),
    @SerializedName("RidePremium")
    RidePremium("RidePremium");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "taxi" gives null.
         */
        fun fromString(name: String): ServiceCategory? = values().find { it.value == name }
    }
}
