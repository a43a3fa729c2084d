/*
 * Bundles many FavoriteAddressDto entries with one user id, and passes migrateFavoriteAddresses to
 * BaseDto.
 */
package eu.velromex.library.network.dto.address

import eu.velromex.library.network.dto.BaseDto

data class MigrateFavoriteAddressesDto(val addresses: List<FavoriteAddressDto>, val userId: Long): BaseDto("migrateFavoriteAddresses")
