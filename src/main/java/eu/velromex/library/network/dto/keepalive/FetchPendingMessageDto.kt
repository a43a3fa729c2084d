/*
 * Request body asking for one user's pending messages; it passes the name "fetchPendingMessage" to
 * BaseDto.
 */
package eu.velromex.library.network.dto.keepalive

import eu.velromex.library.network.dto.BaseDto

data class FetchPendingMessageDto(
    val userId: Long
) : BaseDto("fetchPendingMessage")
