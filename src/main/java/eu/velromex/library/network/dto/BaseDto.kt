/*
 * Common Serializable base for the DTOs. ts defaults to ServerTime seconds at construction and
 * stays mutable, and action defaults to empty.
 */
package eu.velromex.library.network.dto

import eu.velromex.library.utils.ServerTime
import java.io.Serializable

abstract class BaseDto(
    val action: String = "",
    val reply: String? = null,
    val status: Int? = null,
    val error: String? = null,
    val mqtt_topic: String? = null,
    var ts: Int = ServerTime.currentTimeSeconds()
) : Serializable
