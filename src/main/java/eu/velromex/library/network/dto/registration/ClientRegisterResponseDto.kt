package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * Registration reply: the client's identity. phone is stored and later needed by clientLogin.
 */
data class ClientRegisterResponseDto(
    val userId: Long,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val photoUrl: String? = null
) : BaseDto()
