/*
 * One chat message with its ids and text, built through BaseDto's no-argument constructor.
 */
package eu.velromex.library.network.dto.chat

import eu.velromex.library.network.dto.BaseDto

data class ChatMessageDto(
    val id: Int,
    val clientId: Long,
    val driverId: Long,
    val message: String,
    val senderId: Long,
    val receiverId: Long
) : BaseDto()
