/*
 * Holds the reply to a pending-message request, with all fields nullable and payload kept as raw
 * Gson JsonElement values.
 */
package eu.velromex.library.network.dto.keepalive

import com.google.gson.JsonElement

import eu.velromex.library.network.dto.BaseDto

/**
 * Since payload is an Array, the generated equals and hashCode compare it by reference, not by its
 * contents.
 */
data class FetchPendingMessageResponseDto(
    val msgCount: Int? = null,
    val payload: Array<JsonElement>? = null,
    val userId: Long? = null
) : BaseDto()
