/*
 * Builds a list of FavoriteAddress by converting each entry of the response's addresses list.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.address.FetchFavoriteAddressesResponseDto
import eu.velromex.library.repository.model.account.FavoriteAddress
import eu.velromex.library.repository.model.account.toFavoriteAddress

internal object FavoriteAddressesMapper : (FetchFavoriteAddressesResponseDto) -> List<FavoriteAddress> {
    override fun invoke(dto: FetchFavoriteAddressesResponseDto): List<FavoriteAddress> {
        // map keeps the original order and creates a new list, so an empty addresses list gives an
        // empty result.
        return dto.addresses.map { it.toFavoriteAddress() }
    }

}
