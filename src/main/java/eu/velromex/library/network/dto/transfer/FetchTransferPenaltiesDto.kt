/*
 * Request naming a user, a transfer and a bid amount, tagged fetchTransferPenalties for BaseDto.
 */
package eu.velromex.library.network.dto.transfer

import eu.velromex.library.network.dto.BaseDto

data class FetchTransferPenaltiesDto(
    val userId: Long,
    val transferId: Long,
    val bidAmount: Float
) : BaseDto("fetchTransferPenalties")
