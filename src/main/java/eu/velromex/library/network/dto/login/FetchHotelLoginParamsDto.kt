/*
 * Hotel login request holding email and password, passed to BaseDto with action
 * "fetchClientLoginParams".
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

data class FetchHotelLoginParamsDto(
    val email: String? = null,
    val pwd: String? = null
) : BaseDto("fetchClientLoginParams")
