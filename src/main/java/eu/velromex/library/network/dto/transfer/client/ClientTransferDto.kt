/*
 * Holds a shorter form of a client transfer, with the same identity, address, count and trip
 * fields as the details DTO, but without notes, payment, bids, call or chat fields.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.order.AddressDto
import eu.velromex.library.network.dto.transfer.TransferStatus

/**
 * Unlike the details DTO, requestId has no default here, so every caller must pass it, even when
 * it is null.
 */
data class ClientTransferDto(
    val userId: Long,
    val transferId: Long,
    val requestId: Long?,
    val transferStatus: TransferStatus,
    val pickup: AddressDto,
    val destination: AddressDto,
    val dateTs: Int,
    val passengersCount: Int,
    val baggagesCount: Int,
    val childSeatCount: Int,
    val ac: Boolean,
    val distance: Int,
    val duration: Int
) : BaseDto()
