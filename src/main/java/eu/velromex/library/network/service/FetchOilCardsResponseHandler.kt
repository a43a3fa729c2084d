/*
 * Runs checkForError on the raw oil-cards reply before parsing it into FetchOilCardsResponseDto,
 * passes its ts to ServerTime.syncWithServerTime and returns the whole parsed object.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.payment.FetchOilCardsRequestDto
import eu.velromex.library.network.dto.payment.FetchOilCardsResponseDto
import eu.velromex.library.utils.ServerTime

internal class FetchOilCardsResponseHandler(private val focrDto: FetchOilCardsRequestDto) : Function1<String, FetchOilCardsResponseDto> {

    override fun invoke(response: String): FetchOilCardsResponseDto {
        response.checkForError(true, focrDto.action)
        return Gson().fromJson(response, FetchOilCardsResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }

}
