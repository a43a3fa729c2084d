/*
 * Holds one location fix for Gson, sending lon under the JSON key "long".
 */
package eu.velromex.library.network.dto.keepalive

import com.google.gson.annotations.SerializedName

import eu.velromex.library.utils.ServerTime

import java.io.Serializable

data class GpsDto(
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("long")
    var lon: Double? = null,
    var isMockLocation: Boolean? = null,
    @SerializedName("ts")
    var ts: Long? = ServerTime.currentTimeSeconds().toLong()
): Serializable
