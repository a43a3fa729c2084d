/*
 * Copies every AddressDao field, including a null establishment, into a network AddressDto.
 */
package eu.velromex.library.storage.dao

import eu.velromex.library.network.dto.order.AddressDto

fun AddressDao.toAddressDto(): AddressDto = AddressDto(
    address = address,
    establishment = establishment,
    lat = lat,
    long = long
)
