/*
 * Holds a single Int messageId and uses BaseDto's no-argument constructor.
 */
package eu.velromex.library.network.dto.chat

import eu.velromex.library.network.dto.BaseDto

data class SendChatMessageResponseDto(val messageId: Int) : BaseDto()
