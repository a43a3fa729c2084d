/*
 * Request payload handed to BaseDto as "updateDocumentFile", with type, payload and userId, each
 * nullable and defaulting to null.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class UpdateDocumentDto(
    val type: String? = null,
    val payload: String? = null,
    val userId: Long? = null
) : BaseDto("updateDocumentFile")
