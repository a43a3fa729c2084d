package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * DTO response returned when fetching driver documents.
 */
data class FetchDocumentsResponseDto(
    val documents: List<DocumentModelDto>
) : BaseDto()
