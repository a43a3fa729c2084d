/*
 * Converts a delete client response DTO into the DeleteClientResponse model by delegating to
 * toDeleteClientResponse. It is a stateless, module-internal function object.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.account.DeleteClientResponseDto
import eu.velromex.library.repository.model.account.DeleteClientResponse
import eu.velromex.library.repository.model.account.toDeleteClientResponse

internal object DeleteClientResponseMapper : (DeleteClientResponseDto) -> DeleteClientResponse {
    override fun invoke(dto: DeleteClientResponseDto): DeleteClientResponse = dto.toDeleteClientResponse()
}
