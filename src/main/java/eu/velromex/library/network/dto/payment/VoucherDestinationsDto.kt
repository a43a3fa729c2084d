/*
 * Holds a location and a list of destinations, both nullable; calls BaseDto without a string
 * argument.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.order.AddressDto

data class VoucherDestinationsDto(
    val location: AddressDto?,
    val destinations : List<AddressDto>?
) : BaseDto()
