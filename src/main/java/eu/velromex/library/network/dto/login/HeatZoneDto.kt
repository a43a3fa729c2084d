/*
 * Serializable zone record pairing a center coordinate with integer radius, dayRange and
 * nightRange values, identified by id.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.keepalive.CoordinateDto

import java.io.Serializable

data class HeatZoneDto(
    val id: Int,
    val center: CoordinateDto,
    val radius: Int,
    val dayRange: Int,
    val nightRange: Int
) : Serializable
