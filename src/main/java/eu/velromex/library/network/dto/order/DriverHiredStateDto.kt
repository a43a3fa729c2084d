/*
 * Carries a state string, user id and manual flag, passing "driverHired" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class DriverHiredStateDto(
    val state: String,
    val userId: Long,
    val manual: Boolean
) : BaseDto("driverHired")
