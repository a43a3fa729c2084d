/*
 * Carries an alias and a user id, and hands BaseDto the constant deleteFavoriteAddress.
 */
package eu.velromex.library.network.dto.address

import eu.velromex.library.network.dto.BaseDto

data class DeleteFavoriteAddressDto(val alias: String, val userId: Long): BaseDto("deleteFavoriteAddress")
