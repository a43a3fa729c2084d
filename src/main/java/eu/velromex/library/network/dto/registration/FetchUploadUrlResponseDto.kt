package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * DTO response carrying an upload URL.
 */
data class FetchUploadUrlResponseDto(
    val url: String? = null,
    val userId: Long? = null
) : BaseDto()
