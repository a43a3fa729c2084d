/*
 * Asks again for a driver SMS code; unlike the first request, it carries no appVersion.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class DriverSmsRetryRequestDto(
    val phone: String,
    val eng: Boolean = true,
    var userId: Long? = null,
    var os: String = "Android"
) : BaseDto("requestDriverSmsCodeRetry")
