/*
 * Chat message between a client and a driver, with an optional request id and an upload state,
 * typed as a PendingMessage.
 */
package eu.velromex.library.repository.model.chat

import eu.velromex.library.repository.model.order.PendingMessage

data class ChatMessage(
    val id: Int,
    val dateTs: Int,
    val clientId: Long,
    val driverId: Long,

    val senderId: Long,
    val receiverId: Long,

    val message: String,

    var chatMessageUploadState: ChatMessageUploadState? = ChatMessageUploadState.Uploaded,
    val requestId: Long? = null
) : PendingMessage()
