/*
 * Checks a reply body with checkForError using the request DTO's action, and returns nothing.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.registration.TopUpOilCardRequestDto

internal class TopUpOilCardResponseHandler(private val tuocrDto: TopUpOilCardRequestDto) : (String) -> Unit {

    override fun invoke(it: String) {
        it.checkForError(action = tuocrDto.action)
    }
}
