/*
 * Groups two required RideCostDto entries, flexi and standard; neither may be null.
 */
package eu.velromex.library.network.dto.login

import java.io.Serializable

data class RideCostsDto(
    val flexi: RideCostDto,
    val standard: RideCostDto
) : Serializable
