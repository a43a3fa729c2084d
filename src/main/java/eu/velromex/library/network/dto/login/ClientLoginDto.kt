/*
 * Holds the client login fields and passes the string "clientLogin" to BaseDto.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * Every field except os is nullable, and os defaults to "Android"; userId and mobileService are
 * read-only, while the rest can be reassigned.
 */
data class ClientLoginDto(
    var flavor: String? = null,
    var appVersion: Int? = null,
    val userId: Long? = null,
    var os: String = "Android",
    var identifier: String? = null,
    var token: String? = null,
    val mobileService: String? = null,
    var lang: String? = null,
    var termsCondsAccepted: Boolean? = null,
    var privacyPolicyAccepted: Boolean? = null
) : BaseDto("clientLogin")
