/*
 * Holds a temperature reading and its ts, both nullable and settable after construction.
 */
package eu.velromex.library.network.dto.keepalive

import java.io.Serializable

data class CpuTempDto(
    var temp: Float? = null,
    var ts: Long? = null
) : Serializable
