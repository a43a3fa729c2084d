/*
 * Holds a nullable device ID, device serial and user ID, each defaulting to null; BaseDto is built
 * with no argument.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class DriverRegisterResponseDto(
    val deviceId: Long? = null,
    val deviceSerial: Long? = null,
    val userId: Long? = null
) : BaseDto()
