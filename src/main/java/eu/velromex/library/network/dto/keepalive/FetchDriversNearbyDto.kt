/*
 * Request describing a planned ride: pickup, destination, intermediate stops, payment method, user
 * id and an optional voucher that defaults to null.
 */
package eu.velromex.library.network.dto.keepalive

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.order.AddressDto
import eu.velromex.library.network.dto.payment.VoucherDto

data class FetchDriversNearbyDto(
        val pickup: AddressDto,
        val destination: AddressDto,
        val stops: List<AddressDto>,
        val paymentMethod: String,
        val voucher: VoucherDto? = null,
        val userId: Long
) : BaseDto("fetchDriversNearby")
