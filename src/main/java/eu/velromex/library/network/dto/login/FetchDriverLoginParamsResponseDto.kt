/*
 * Reply carrying a signature and user id, both nullable, built with BaseDto's default constructor.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

data class FetchDriverLoginParamsResponseDto(
    val signature: String? = null,
    val userId:Long? = null
) : BaseDto()
