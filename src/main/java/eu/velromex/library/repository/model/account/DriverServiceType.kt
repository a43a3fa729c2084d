/*
 * Lists the taxi and ride service types, each with the lowercase string used both by Gson and by
 * the lookup below.
 */
package eu.velromex.library.repository.model.account

import com.google.gson.annotations.SerializedName

enum class DriverServiceType(val value: String) {
    @SerializedName("taxi")
    Taxi("taxi"),

    @SerializedName("ride")
    Ride("ride");

    companion object {
        /**
         * Returns null for a null or unknown string; matching is exact and case-sensitive.
         */
        fun from(value: String?) = DriverServiceType.entries.firstOrNull { it.value == value }
    }
}
