/*
 * Checks the raw delete-client response, decodes it into a DeleteClientResponseDto, and passes its
 * ts to ServerTime before returning it.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.account.DeleteClientResponseDto
import eu.velromex.library.utils.ServerTime

internal object DeleteClientParser : (String) -> DeleteClientResponseDto {
    override fun invoke(responseData: String): DeleteClientResponseDto {
        // The error check comes before Gson decoding.
        responseData.checkForError(true, null)
        return Gson().fromJson(responseData, DeleteClientResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
