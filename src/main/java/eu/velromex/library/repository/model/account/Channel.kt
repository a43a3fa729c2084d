/*
 * Maps channel strings to enum entries for Gson and for fromString lookups.
 */
package eu.velromex.library.repository.model.account

import com.google.gson.annotations.SerializedName

enum class Channel(val value: String) {
    @SerializedName("sms")
    SMS("sms"),

    @SerializedName("whatsapp")
    WhatsApp("whatsapp");

    companion object {
        fun fromString(value: String?): Channel {
            // A null or unknown value yields SMS.
            return Channel.values().find { it.value == value } ?: SMS
        }
    }
}
