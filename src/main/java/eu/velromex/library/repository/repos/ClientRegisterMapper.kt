/*
 * Maps a client registration response to a ClientModel through toClientModel alone. No push
 * identifier, token or provider is added here.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.registration.ClientRegisterResponseDto
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.toClientModel

internal object ClientRegisterMapper : (ClientRegisterResponseDto) -> ClientModel {
    override fun invoke(dto: ClientRegisterResponseDto): ClientModel = dto.toClientModel()
}
