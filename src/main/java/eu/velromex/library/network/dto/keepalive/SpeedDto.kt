/*
 * Holds one speed value, stamped with ServerTime.currentTimeSeconds() when created.
 */
package eu.velromex.library.network.dto.keepalive

import eu.velromex.library.utils.ServerTime
import java.io.Serializable

data class SpeedDto(
    val value: Float? = null,
    var ts: Long? = ServerTime.currentTimeSeconds().toLong()
) : Serializable
