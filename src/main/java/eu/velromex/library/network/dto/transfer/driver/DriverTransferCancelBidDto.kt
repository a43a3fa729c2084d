/*
 * Names a transfer and user, tagged transferCancelBid through BaseDto.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverTransferCancelBidDto(
 val transferId: Long,
 val userId : Long,
) : BaseDto("transferCancelBid")
