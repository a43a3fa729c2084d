/*
 * Checks a favorite-addresses response, decodes it with Gson into a
 * FetchFavoriteAddressesResponseDto, and passes the decoded ts to ServerTime before returning.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.address.FetchFavoriteAddressesResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchFavoriteAddressesParser : (String) -> FetchFavoriteAddressesResponseDto {
    override fun invoke(responseData: String): FetchFavoriteAddressesResponseDto {
        responseData.checkForError(true, null)
        // A new Gson is made on each call.
        return Gson().fromJson(responseData, FetchFavoriteAddressesResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
