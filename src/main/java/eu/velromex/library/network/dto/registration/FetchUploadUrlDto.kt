/*
 * Request payload handed to BaseDto as "fetchUploadUrl"; bucket, path and userId all default to
 * null.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class FetchUploadUrlDto(
    val bucket: String? = null,
    val path: String? = null,
    val userId: Long? = null
) : BaseDto("fetchUploadUrl")
