/*
 * Adapts a ClientSmsResponseDto to the ClientSmsResponse model by delegating to the
 * toClientSmsResponse extension, so it can be passed as a function value.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.registration.ClientSmsResponseDto
import eu.velromex.library.repository.model.account.ClientSmsResponse
import eu.velromex.library.repository.model.account.toClientSmsResponse

internal object RequestClientSmsMapper : (ClientSmsResponseDto) -> ClientSmsResponse {
    override fun invoke(it: ClientSmsResponseDto): ClientSmsResponse {
        return it.toClientSmsResponse()
    }
}
