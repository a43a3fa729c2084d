/*
 * A driver's Float bid amount on a transfer for a user, passing transferBid to BaseDto.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverTransferBidDto(
    val transferId: Long,
    val amount: Float,
    val userId: Long
) : BaseDto("transferBid")
