/*
 * Asks to cancel a user's transfer under action transferCancel; penaltyAmount may be null.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.network.dto.BaseDto

data class ClientTransferCancelDto(
    val userId: Long,
    val transferId: Long,
    val penaltyAmount: Float?
) : BaseDto(action = "transferCancel")
