package eu.velromex.library.network.dto.keepalive

import java.io.Serializable

/**
 * Every field is nullable with a null default, so a reading can be built empty and filled in
 * later.
 */
data class AccelerometerDto(
    var x: Float? = null,
    var y: Float? = null,
    var z: Float? = null,
    var ts: Long? = null
) : Serializable
