/*
 * Carries only a user id, passing "driverForHire" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class DriverHireStateDto(
    val userId: Long,
) : BaseDto("driverForHire")
