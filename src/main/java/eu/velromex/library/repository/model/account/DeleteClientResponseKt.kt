/*
 * Maps the network deletion DTO onto the repository model, copying both fields.
 */
@file:JvmName("DeleteClientResponseKt")

package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.account.DeleteClientResponseDto

fun DeleteClientResponseDto.toDeleteClientResponse(): DeleteClientResponse {
    // Nulls from the DTO pass through unchanged.
    return DeleteClientResponse(
        code = this.code,
        userId = this.userId,
    )
}
