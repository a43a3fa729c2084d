/*
 * Checks a reply body with checkForError using the request DTO's action, and returns nothing.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.registration.UploadDocumentDto

internal class UploadDocumentResponseHandler(private val udDto: UploadDocumentDto) : (String) -> Unit {

    override fun invoke(it: String) {
        it.checkForError(action = udDto.action)
    }
}
