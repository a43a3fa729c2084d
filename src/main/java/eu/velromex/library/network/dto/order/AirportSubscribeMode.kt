/*
 * Maps a Boolean flag to an on or off mode, written by Gson as "on" or "off".
 */
package eu.velromex.library.network.dto.order

import com.google.gson.annotations.SerializedName

enum class AirportSubscribeMode(val value: Boolean) {
    @SerializedName("on")
    On(true),

    @SerializedName("off")
    Off(false);

    companion object {
        /**
         * Returns the first mode whose flag matches the argument, so true gives On, with Off as
         * the fallback.
         */
        fun fromValue(value: Boolean): AirportSubscribeMode {
            return values().firstOrNull { it.value == value } ?: Off
        }
    }
}
