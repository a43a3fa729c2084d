package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.order.SearchAddressDto

internal fun SearchAddressDto.toSearchAddress() = SearchAddress(
    Street,
    Number,
    Lat,
    Lng,
    City
)

internal fun List<SearchAddressDto>.toSearchAddressList() = this.map { it.toSearchAddress() }

/**
 * A null number is printed as "null" by the string template, e.g. "Main null, City".
 */
fun SearchAddress.toAddress() = Address("$street $number, $city", "", this.lat, this.lon)
