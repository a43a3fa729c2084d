/*
 * Kiosk login request holding email and password under action "fetchKioskLoginParams", both
 * nullable.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

data class FetchKioskLoginParamsDto(
    val email: String? = null,
    val pwd: String? = null
) : BaseDto("fetchKioskLoginParams")
