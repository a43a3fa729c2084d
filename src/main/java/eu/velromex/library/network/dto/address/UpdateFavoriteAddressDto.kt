/*
 * Requires alias and userId, while the nullable newAlias and address have no defaults, so callers
 * must pass them, even as null; BaseDto gets updateFavoriteAddress.
 */
package eu.velromex.library.network.dto.address

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.order.AddressDto

data class UpdateFavoriteAddressDto(val alias: String, val newAlias: String?, val address: AddressDto?, val userId: Long): BaseDto("updateFavoriteAddress")
