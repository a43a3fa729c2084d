/*
 * Carries an outgoing text message for one user, passed to BaseDto under the name "textMessage".
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

/**
 * When not given, type and msgId default to 0.
 */
data class TextMessageSendDto(val payload: String,
                              val userId: Long,
                              val type: Int = 0,
                              val msgId: Long = 0): BaseDto("textMessage")
