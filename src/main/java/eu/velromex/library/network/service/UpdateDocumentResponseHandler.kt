/*
 * Checks a reply body with checkForError using the request DTO's action, and returns nothing.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.registration.UpdateDocumentDto

internal class UpdateDocumentResponseHandler(private val udDto: UpdateDocumentDto) : (String) -> Unit {

    override fun invoke(it: String) {
        it.checkForError(action = udDto.action)
    }
}
