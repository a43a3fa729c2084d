/*
 * Holds a document upload request's fields, all nullable and null by default, and passes the fixed
 * string "uploadDocumentFile" to BaseDto.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class UploadDocumentDto(
        val type: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val payload: String? = null,
        val checksum: String? = null,
        val userId: Long? = null) : BaseDto("uploadDocumentFile")
