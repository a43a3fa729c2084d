/*
 * Driver profile update passed as "driverUpdate" to BaseDto; userId is required, while every other
 * field defaults to null.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class DriverUpdateRequestDto(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val photoUrl: String? = null,
    val password: String? = null,
    val userId: Long
) : BaseDto("driverUpdate")
