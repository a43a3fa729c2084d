/*
 * Holds a client's transfer request between a pickup and a destination address, with counts, flags
 * and trip figures, passing transferRequest to BaseDto.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.order.AddressDto

data class ClientTransferRequestDto(
    var userId: Long? = null,
    val pickup: AddressDto,
    val destination: AddressDto,
    val notes: String? = null,
    val dateTs: Int,
    val passengersCount: Int,
    val baggagesCount: Int,
    val childSeatCount: Int,
    val ac: Boolean,
    val distance: Int,
    val duration: Int
) : BaseDto("transferRequest")
