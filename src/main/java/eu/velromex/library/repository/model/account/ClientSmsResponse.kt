/*
 * Wraps the SMS response DTO's code, public key and user id in a serializable model with nullable
 * fields.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.registration.ClientSmsResponseDto
import java.io.Serializable

data class ClientSmsResponse(
    val code: Int? = null,
    val pubKey: String? = null,
    val userId: Long? = null
): Serializable

/**
 * Copies the fields unchanged.
 */
fun ClientSmsResponseDto.toClientSmsResponse(): ClientSmsResponse {
    return ClientSmsResponse(code, pubKey, userId)
}
