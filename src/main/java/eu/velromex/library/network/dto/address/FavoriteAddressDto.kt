/*
 * Pairs an alias with an optional AddressDto, which defaults to null when omitted.
 */
package eu.velromex.library.network.dto.address

import eu.velromex.library.network.dto.order.AddressDto

data class FavoriteAddressDto(val alias: String, val address: AddressDto? = null)
