/*
 * Converts a driver SMS response DTO into the DriverSmsResponse model through toDriverSmsResponse;
 * only the input type is marked @JvmSuppressWildcards.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.registration.DriverSmsResponseDto
import eu.velromex.library.repository.model.account.DriverSmsResponse
import eu.velromex.library.repository.model.account.toDriverSmsResponse

internal object RequestDriverSmsMapper :
    (@JvmSuppressWildcards DriverSmsResponseDto) -> DriverSmsResponse {
    override fun invoke(response: DriverSmsResponseDto): DriverSmsResponse = response.toDriverSmsResponse()
}
