/*
 * Request for a user's current transfer penalty, with transfer and request ids both optional,
 * tagged fetchTransferCurrentPenalty for BaseDto.
 */
package eu.velromex.library.network.dto.transfer

import eu.velromex.library.network.dto.BaseDto

data class FetchTransferCurrentPenaltyRequestDto(
    val userId: Long,
    val transferId: Long?,
    val requestId: Long?
) : BaseDto("fetchTransferCurrentPenalty")
