/*
 * Passes the response string, with the update request's action, to checkForError; nothing is
 * parsed or returned.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.registration.CompanyUpdateRequestDto

internal class CompanyUpdateResponseHandler(private val curDto: CompanyUpdateRequestDto) : Function1<String, Unit> {

    override fun invoke(response: String) {
        response.checkForError(action = curDto.action)
    }

}
