/*
 * Converts a network destinations DTO into the VoucherDestinations model using the order address
 * converters. A null location or a null destination list stays null.
 */
package eu.velromex.library.repository.model.payment

import eu.velromex.library.network.dto.payment.VoucherDestinationsDto
import eu.velromex.library.repository.model.order.toAddress
import eu.velromex.library.repository.model.order.toAddressList

fun VoucherDestinationsDto.toVoucherDestinations() = VoucherDestinations(
        location = location?.toAddress(),
        destinations = destinations?.toAddressList()
)
