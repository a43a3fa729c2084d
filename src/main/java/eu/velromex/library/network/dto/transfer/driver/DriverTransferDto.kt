/*
 * Groups one transfer's route, client and driver, status, passenger and baggage counts, pricing,
 * bids, and call and chat switches into a single record; fields with null defaults can be left out
 * when constructing it.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.login.OrderDriverDto
import eu.velromex.library.network.dto.order.AddressDto
import eu.velromex.library.network.dto.order.OrderClientDto
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.order.OrderOptions

/**
 * Timestamps are Int while ids are Long; a null bids list differs from an empty one, and BaseDto
 * gets no name argument here.
 */
data class DriverTransferDto(
 val transferId: Long,
 val requestId: Long,
 val client: OrderClientDto?,
 val driver: OrderDriverDto?,
 val pickup: AddressDto,
 val destination: AddressDto,
 val transferStatus: TransferStatus,
 val createTs: Int,
 val dateTs: Int,
 val amount: Double?,
 val passengersCount: Int,
 val baggagesCount: Int,
 val childSeatCount: Int,
 val options: OrderOptions? = null,
 val carOptions: String? = null,
 val duration: Int,
 val distance: Int,
 val bids: List<DriverTransferBidItemDto>?,
 val commissionPercentage: Int? = null,
 val callEnabled: Boolean,
 val callEnabledTs: Int,
 val chatEnabled: Boolean,
 val chatEnabledTs: Int,
 val notes: String? = null,
) : BaseDto()
