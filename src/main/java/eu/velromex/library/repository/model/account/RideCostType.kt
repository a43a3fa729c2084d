/*
 * Lists the ways a ride cost is expressed, and parses and labels them.
 */
package eu.velromex.library.repository.model.account

import com.google.gson.annotations.SerializedName

enum class RideCostType(val value: String) {
    @SerializedName("FIXED")
    FIXED("FIXED"),
    PERCENTAGE("PERCENTAGE");

    companion object {
        /**
         * Matching ignores case, and any unmatched text, such as "percent", falls back to FIXED.
         */
        fun from(value: String): RideCostType = values().firstOrNull { value.lowercase() == it.value.lowercase() } ?: FIXED
        /**
         * Gives the unit suffix for a cost type.
         */
        fun RideCostType.displayString(): String = if (this == FIXED) "LEI" else "%"
    }
}
