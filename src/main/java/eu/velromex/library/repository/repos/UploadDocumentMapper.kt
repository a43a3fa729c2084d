/*
 * Produces the same UploadDocumentDto as UploadDocumentForDriverRegistrationMapper: the
 * constructor's type, the URL as payload, and the phone, email and user id read from the DAO on
 * each call.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.registration.UploadDocumentDto
import eu.velromex.library.storage.dao.DriverAccountDao

internal class UploadDocumentMapper(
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
