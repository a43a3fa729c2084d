/*
 * Deletion reply with the user's id and a mutable, nullable code.
 */
package eu.velromex.library.network.dto.account

import eu.velromex.library.network.dto.BaseDto

data class DeleteClientResponseDto(
    var code: Int? = null,
    val userId: Long,
) : BaseDto()
