/*
 * Holds an optional signature and user id, built with BaseDto's no-argument constructor.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

data class FetchClientLoginParamsResponseDto(
    val signature: String? = null,
    val userId: Long? = null,
) : BaseDto()
