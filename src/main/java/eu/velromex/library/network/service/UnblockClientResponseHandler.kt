/*
 * Checks a reply body with checkForError using the request DTO's action, and returns nothing.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.history.UnblockClientDto

internal class UnblockClientResponseHandler(private val cubDto: UnblockClientDto) : (String) -> Unit {

    override fun invoke(it: String) {
        it.checkForError(action = cubDto.action)
    }
}
