/*
 * Converts a driver SMS response DTO into DriverSmsResponse with toDriverSmsResponse, the same
 * conversion RequestDriverSmsMapper performs, kept as its own singleton function object.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.registration.DriverSmsResponseDto
import eu.velromex.library.repository.model.account.DriverSmsResponse
import eu.velromex.library.repository.model.account.toDriverSmsResponse

internal object RequestDriverSmsRetryMapper :
    (@JvmSuppressWildcards DriverSmsResponseDto) -> DriverSmsResponse {
    override fun invoke(dto: DriverSmsResponseDto): DriverSmsResponse = dto.toDriverSmsResponse()
}
