/*
 * Holds three required, read-only doubles, lat, long and heading, as one Serializable value.
 */
package eu.velromex.library.network.dto.keepalive

import java.io.Serializable

data class CoordinateDto(
    val lat: Double,
    val long: Double,
    val heading: Double
) : Serializable
