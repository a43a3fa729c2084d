/*
 * Wraps a list of FavoriteAddressDto and calls BaseDto's constructor with no argument.
 */
package eu.velromex.library.network.dto.address

import eu.velromex.library.network.dto.BaseDto

data class FetchFavoriteAddressesResponseDto(val addresses: List<FavoriteAddressDto>): BaseDto()
