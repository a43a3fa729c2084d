/*
 * Holds only a user id and hands BaseDto the constant fetchFavoriteAddresses.
 */
package eu.velromex.library.network.dto.address

import eu.velromex.library.network.dto.BaseDto

data class FetchFavoriteAddressesDto(val userId: Long): BaseDto("fetchFavoriteAddresses")
