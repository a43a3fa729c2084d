/*
 * Carries the full details of one client transfer as an immutable data class: identifiers, status,
 * pickup and destination addresses, trip counts and flags, optional notes, payment card, voucher
 * and bids, plus whether calls and chat are enabled with their timestamps.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.order.AddressDto
import eu.velromex.library.network.dto.payment.CardDto
import eu.velromex.library.network.dto.payment.VoucherDto
import eu.velromex.library.network.dto.transfer.TransferStatus

/**
 * Only requestId, notes, card, voucher and bids are nullable and default to null, so a constructor
 * call may leave them out; every other field must be given.
 */
data class ClientTransferDetailsResponseDto(
    val userId: Long,
    val transferId: Long,
    val requestId: Long? = null,
    val transferStatus: TransferStatus,
    val pickup: AddressDto,
    val destination: AddressDto,
    val notes: String? = null,
    val card: CardDto? = null,
    val voucher: VoucherDto? = null,
    val dateTs: Int,
    val passengersCount: Int,
    val baggagesCount: Int,
    val childSeatCount: Int,
    val ac: Boolean,
    val distance: Int,
    val duration: Int,
    val bids: List<ClientTransferBidItemDto>? = null,
    val callEnabled: Boolean,
    val callEnabledTs: Int,
    val chatEnabled: Boolean,
    val chatEnabledTs: Int
) : BaseDto()
