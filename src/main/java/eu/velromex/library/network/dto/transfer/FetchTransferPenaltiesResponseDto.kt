/*
 * Reply giving a base fee, the current penalty and a penalty list that stays null when not sent.
 */
package eu.velromex.library.network.dto.transfer

import eu.velromex.library.network.dto.BaseDto

data class FetchTransferPenaltiesResponseDto(
    val userId: Long,
    val baseFee: Float,
    val currentPenalty: PenaltyDto,
    val penalties: List<PenaltyDto>? = null
) : BaseDto()
