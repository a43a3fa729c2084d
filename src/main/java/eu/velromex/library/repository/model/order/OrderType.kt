/*
 * Order categories whose Gson names are their numeric codes written as strings.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

enum class OrderType(val value: Int) {
    @SerializedName("0")
    Default(0),
    @SerializedName("1")
    Vip(1),
    @SerializedName("2")
    Courier(2),
    @SerializedName("3")
    Merchant(3),
    @SerializedName("4")
    Airport(4),
    @SerializedName("5")
    Transfer(5);

    companion object {
        /**
         * Falls back to Default for null or unknown codes, so from(9) returns Default.
         */
        fun from(value: Int?): OrderType {
            return entries.firstOrNull { it.value == value } ?: Default
        }
    }
}
