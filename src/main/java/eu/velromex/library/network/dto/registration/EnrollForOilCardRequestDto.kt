package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * DTO request enrolling a user in the oil card program.
 */
data class EnrollForOilCardRequestDto(
    val userId: Long,
    val issuer: List<String>,
    val company: CompanyDto
) : BaseDto("enlistForOilCard")
