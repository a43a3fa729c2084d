/*
 * Pairs a float penalty amount with an integer threshold; the penalty replies reuse it.
 */
package eu.velromex.library.network.dto.transfer

import eu.velromex.library.network.dto.BaseDto

data class PenaltyDto(
    val amount: Float,
    val threshold: Int
) : BaseDto()
