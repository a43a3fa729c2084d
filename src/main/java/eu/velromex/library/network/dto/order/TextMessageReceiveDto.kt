/*
 * Holds a text message received from another party, with its author, payload and user id; it
 * extends PendingMessage so it can go wherever that type is expected.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.repository.model.order.PendingMessage

/**
 * When the constructor gets no value for them, type and msgId default to 0 and requestId to null.
 */
data class TextMessageReceiveDto(val author: String,
                                 val payload: String,
                                 val type: Int = 0,
                                 val msgId: Long = 0,
                                 val userId: Long,
                                 val requestId: Long? = null): PendingMessage()
