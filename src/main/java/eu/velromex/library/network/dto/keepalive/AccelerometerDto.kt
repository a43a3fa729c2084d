package eu.velromex.library.network.dto.keepalive

import java.io.Serializable

/**
 * Every field is nullable with a null default, so a reading can be built empty and filled in
 * later; z is a Long while x and y are Float.
 */
data class AccelerometerDto(
    var x: Float? = null,
    var y: Float? = null,
    var z: Long? = null,
    var ts: Long? = null
) : Serializable
