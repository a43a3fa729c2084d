package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * Asks the server to send the verification e-mail to the client's stored address.
 */
data class SendVerificationEmailRequestDto(
    val userId: Long
) : BaseDto(action = "validateEmail")
