/*
 * Message text with its ids; only transferId is nullable, and it is null when omitted.
 */
package eu.velromex.library.network.dto.chat

import eu.velromex.library.network.dto.BaseDto

data class SendChatMessageRequestDto(
    val userId: Long,
    val requestId: Long,
    val transferId: Long? = null,
    val senderId: Long,
    val receiverId: Long,
    val message: String
) : BaseDto("sendChatMessage")
