/*
 * Builds an UpdateDocumentDto from an uploaded document URL, pairing it with the document type and
 * user id fixed at construction.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.registration.UpdateDocumentDto

internal class UploadDocumentForDriverRegisteredMapper(
    private val documentType: String,
    private val userId: Long
) : (@JvmSuppressWildcards String) -> @JvmSuppressWildcards UpdateDocumentDto {
    /**
     * Arguments are positional: type, then url, then userId.
     */
    override fun invoke(url: String) =
        UpdateDocumentDto(documentType, url, userId)
}
