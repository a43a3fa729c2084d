/*
 * Enumerates driver states with integer codes; Gson names each by its code as a string, and from
 * turns a raw code back into a state.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

enum class DriverState(val value: Int) {
    @SerializedName("0")
    Inactive(0),

    @SerializedName("1")
    Online(1),

    @SerializedName("2")
    ForHire(2),

    @SerializedName("3")
    Pending(3),

    @SerializedName("4")
    Hired(4),

    @SerializedName("5")
    InProgress(5),

    @SerializedName("6")
    Prune(6),

    /**
     * Driver is not available for work
     */
    @SerializedName("7")
    Offline(7),
    @SerializedName("8")
    Banned(8);
    companion object {
        fun from(value: Int): DriverState? {
            // Returns null for any code outside 0 to 8.
            return entries.find { it.value == value }
        }
    }
}
