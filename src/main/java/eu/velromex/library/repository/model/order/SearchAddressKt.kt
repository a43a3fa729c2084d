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
 * A null number is left out of the text, e.g. "Main, City".
 */
fun SearchAddress.toAddress() = Address("$street${number?.let { " $it" } ?: ""}, $city", "", this.lat, this.lon)
