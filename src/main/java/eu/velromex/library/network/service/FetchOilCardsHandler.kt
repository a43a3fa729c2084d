/*
 * Checks the raw oil-card response with checkForError, parses it with Gson, passes its ts to
 * ServerTime.syncWithServerTime and returns the whole parsed object.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.payment.FetchOilCardsResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchOilCardsHandler : (String) -> FetchOilCardsResponseDto {
    override fun invoke(response: String): FetchOilCardsResponseDto {
        response.checkForError(true, null)
        val dto = Gson().fromJson(response, FetchOilCardsResponseDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        return dto
    }
}
