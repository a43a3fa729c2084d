/*
 * Asks for a driver SMS code by passing "requestDriverSmsCode" to BaseDto; only phone and
 * appVersion lack defaults.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class DriverSmsRequestDto(
    val phone: String,
    val eng: Boolean = true,
    var userId: Long? = null,
    var os: String = "Android",
    var appVersion: Int
) : BaseDto("requestDriverSmsCode")
