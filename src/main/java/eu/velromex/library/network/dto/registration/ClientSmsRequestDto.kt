/*
 * An SMS code request passing "requestSmsCode" to BaseDto; only phone, channel and flavor have no
 * defaults.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class ClientSmsRequestDto(
    val phone: String,
    val channel: String,
    val eng: Boolean = true,
    var deviceInfo: String? = null,
    var os: String = "Android",
    var flavor: String,
): BaseDto("requestSmsCode")
