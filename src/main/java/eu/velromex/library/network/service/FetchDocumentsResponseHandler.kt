/*
 * Runs checkForError on the raw documents reply first, then parses it into
 * FetchDocumentsResponseDto, passes its ts to ServerTime.syncWithServerTime and returns the whole
 * parsed object.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.FetchDocumentsRequestDto
import eu.velromex.library.network.dto.registration.FetchDocumentsResponseDto
import eu.velromex.library.utils.ServerTime

internal class FetchDocumentsResponseHandler(private val fdDto: FetchDocumentsRequestDto) : Function1<String, FetchDocumentsResponseDto> {

    override fun invoke(response: String): FetchDocumentsResponseDto {
        response.checkForError(true, fdDto.action)
        return Gson().fromJson(response, FetchDocumentsResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }

}
