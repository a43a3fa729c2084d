/*
 * Passes enrollment replies, with the request's action, only to checkForError; the body is never
 * parsed.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.registration.EnrollForOilCardRequestDto

internal class EnrollForOilCardResponseHandler(private val efocrDto: EnrollForOilCardRequestDto) : Function1<String, Unit> {

    override fun invoke(response: String) {
        response.checkForError(action = efocrDto.action)
    }

}
