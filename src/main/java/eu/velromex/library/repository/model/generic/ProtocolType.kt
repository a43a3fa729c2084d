/*
 * Protocol choices whose Gson names map the JSON values "tcp" and "mqtt" to constants.
 */
package eu.velromex.library.repository.model.generic

import com.google.gson.annotations.SerializedName

enum class ProtocolType(protocol: String) {
    @SerializedName("tcp") TCP("tcp"),
    @SerializedName("mqtt") MQTT("mqtt")
}
