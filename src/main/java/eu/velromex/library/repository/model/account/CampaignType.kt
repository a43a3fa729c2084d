/*
 * Maps campaign type strings to enum entries for Gson and for lookups by value.
 */
package eu.velromex.library.repository.model.account

import com.google.gson.annotations.SerializedName

enum class CampaignType(val value: String) {
    @SerializedName("oil")
    Oil("oil"),
    ;

    companion object {

        fun from(value: String): CampaignType {
            // Unmatched values yield Oil, never null.
            return entries.firstOrNull { it.value == value } ?: Oil
        }
    }
}
