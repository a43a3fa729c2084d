/*
 * Converts Address to and from its network DTO and storage DAO forms and to coordinate types, and
 * merges the establishment into the address text. The DAO keeps only text and coordinates, so a
 * DAO round trip loses the other fields.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.order.AddressDto
import eu.velromex.library.storage.dao.AddressDao
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng

/**
 * Mutates and returns the receiver. For "Cafe" and "Main St 1" it gives "Cafe, Main St 1". A
 * second call sees the prefix and blanks establishment. prependIndent prefixes every line of a
 * multi-line address.
 */
fun Address.addEstablishmentIfNeeded(): Address {
    val prefix = if (establishment?.isNotBlank() == true) {
        if (!address.startsWith(establishment!!)) "$establishment, " else {
            establishment = ""
            ""
        }
    } else ""
    return this.apply { address = address.prependIndent(prefix) }
}

fun Address.toCoordinate() = Coordinate(lat, long, 0.0)

fun Address.toCommonLatLng(): LatLng = LatLng(lat, long)

/**
 * addressType and setByDriver are not passed on.
 */
fun Address.toAddressDto() = AddressDto(address, establishment, lat, long,distance,duration,tariff,destinationTariffId,ts = ts)

fun List<Address>.toAddressDtoList() = map { it.toAddressDto() }

fun Address.toAddressDao() = AddressDao(address, establishment, lat, long)

/**
 * addressType is not set, so the slot comes back null.
 */
fun AddressDto.toAddress() =  Address(address, establishment, lat, long,distance,duration, tariff,destinationTariffId,setByDriver, ts = ts)

fun List<AddressDto>.toAddressList() = map { it.toAddress() }

fun AddressDto.toAddressDao() = AddressDao(address, establishment, lat, long)

fun AddressDao.toAddress() = Address(address, establishment, lat, long)
