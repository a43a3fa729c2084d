/*
 * Pairs a user id with a request id and passes "onBoardConfirmation" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class OnBoardConfirmationDto(val userId: Long, val requestId: Long) : BaseDto("onBoardConfirmation")
