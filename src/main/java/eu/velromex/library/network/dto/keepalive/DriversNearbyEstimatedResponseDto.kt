/*
 * Pairs two required EstimateDto values, max and min, in one Serializable response.
 */
package eu.velromex.library.network.dto.keepalive

import java.io.Serializable

data class DriversNearbyEstimatedResponseDto(
    val max: EstimateDto,
    val min: EstimateDto
) : Serializable
