/*
 * Decodes a hotel login-params response into FetchClientLoginParamsResponseDto, the same type the
 * kiosk parser returns, after checking for errors and before syncing ServerTime.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.login.FetchClientLoginParamsResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchHotelLoginParamsParser: (String) -> FetchClientLoginParamsResponseDto {
    override fun invoke(responseData: String): FetchClientLoginParamsResponseDto {
        // The check comes before decoding, as in the other parsers.
        responseData.checkForError(true, null)
        return Gson().fromJson(responseData, FetchClientLoginParamsResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
