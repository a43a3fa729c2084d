package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * DTO response representing driver profile updates.
 */
data class DriverUpdateResponseDto(
    val photoUrl: String? = null,
    val userId: Long
) : BaseDto()
