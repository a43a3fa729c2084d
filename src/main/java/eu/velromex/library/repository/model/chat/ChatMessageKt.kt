/*
 * Maps chat data between the network DTO, the client and driver chat events, and ChatMessage. The
 * event mappers split client and driver by comparing senderId with the user id.
 */
@file:JvmName("ChatMessageKt")

package eu.velromex.library.repository.model.chat

import eu.velromex.library.network.dto.chat.ChatMessageDto
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.events.DriverNewChatMessage

fun ChatMessageDto.toChatMessage(): ChatMessage {
    return ChatMessage(
        id = id, dateTs = ts,
        clientId = clientId, driverId = driverId,
        senderId = senderId,
        receiverId = receiverId,
        message = message
    )
}

fun ClientEvent.Chat.NextChatMessage.toChatMessage(userId: Long): ChatMessage {
    return ChatMessage(
        id = id, dateTs = ts,
        clientId = if (senderId == userId) senderId else receiverId,
        driverId = if (senderId == userId) receiverId else senderId,
        senderId = senderId,
        receiverId = receiverId,
        message = message,
        requestId = requestId
    )
}

fun ChatMessage.toDriverNewChatMessage(): DriverNewChatMessage {
    return DriverNewChatMessage(
        id = id,
        senderId = senderId,
        receiverId = receiverId,
        userId = receiverId,
        requestId = requestId ?: 0,
        message = message
    )
}

/**
 * Uses the same client and driver split, keyed on the event's own userId.
 */
fun DriverNewChatMessage.toChatMessage(): ChatMessage {
    return ChatMessage(
        id = id, dateTs = ts,
        clientId = if (senderId == userId) senderId else receiverId,
        driverId = if (senderId == userId) receiverId else senderId,
        senderId = senderId,
        receiverId = receiverId,
        message = message,
        requestId = requestId
    )
}
