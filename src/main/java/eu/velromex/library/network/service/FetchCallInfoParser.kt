/*
 * Decodes a call-info response into a CallInfoResponseDto after checkForError(true, null), then
 * syncs ServerTime with the DTO's ts.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.account.CallInfoResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchCallInfoParser : (String) -> CallInfoResponseDto {
    override fun invoke(responseData: String): CallInfoResponseDto {
        responseData.checkForError(true, null)
        // No decoding happens unless control gets past the check above.
        return Gson().fromJson(responseData, CallInfoResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
