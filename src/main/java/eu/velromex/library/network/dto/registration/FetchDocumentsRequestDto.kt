package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * DTO request payload for retrieving documents.
 */
data class FetchDocumentsRequestDto(
    val userId: Long,
    val serviceType: String,
) : BaseDto("fetchDocuments")
