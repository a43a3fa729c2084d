/*
 * Maps the dispatch kind strings to enum constants for Gson and manual lookup.
 */
package eu.velromex.library.repository.model.account

import com.google.gson.annotations.SerializedName

enum class DispatchType(val value: String) {
    /**
     * Gson uses these names when it reads or writes the constants.
     */
    @SerializedName("MASTER") Master("MASTER"),
    @SerializedName("AFFILIATE") Affiliate("AFFILIATE"),
    @SerializedName("PARTNER") Partner("PARTNER");

    companion object {
        /**
         * A null or unmatched string yields Affiliate.
         */
        fun fromString(string: String?): DispatchType = entries.find { it.value == string }
            ?: Affiliate
    }
}
