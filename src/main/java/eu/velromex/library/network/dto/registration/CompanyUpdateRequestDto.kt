/*
 * Bundles a user ID, a CompanyDto and a registration flag, passing "profileUpdate" to BaseDto.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class CompanyUpdateRequestDto(
    val userId : Long,
    val company : CompanyDto,
    val isRegistration : Boolean
) : BaseDto("profileUpdate")
