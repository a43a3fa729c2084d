/*
 * Holds the dispatcher login fields and passes "dispatcherLogin" to BaseDto.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * All fields are nullable; os, extension and msgId have non-null defaults.
 */
data class DispatcherLoginDto(
    val email: String? = null,
    val pwd: String? = null,
    val os: String? = "Android",
    val extension: String? = "999",
    val msgId: Int? = 0
) : BaseDto("dispatcherLogin")
