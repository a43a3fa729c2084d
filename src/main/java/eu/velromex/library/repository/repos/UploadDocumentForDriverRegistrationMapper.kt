/*
 * Builds an UploadDocumentDto for a given URL, which becomes the payload, and combines it with the
 * constructor's document type and the phone, email and user id read from the DAO.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.registration.UploadDocumentDto
import eu.velromex.library.storage.dao.DriverAccountDao

internal class UploadDocumentForDriverRegistrationMapper(
    private val dao: DriverAccountDao,
    private val documentType: String
) : (@JvmSuppressWildcards String) -> @JvmSuppressWildcards UploadDocumentDto {
    override fun invoke(url: String) = UploadDocumentDto(
        type = documentType,
        phone = dao.phone,
        email = dao.email,
        payload = url,
        userId = dao.userId
    )
}
