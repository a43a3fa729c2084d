/*
 * Turns an email-status response into an EmailStatusResponseDto: an error check on the raw text, a
 * Gson decode, then a ServerTime sync from its ts.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.account.EmailStatusResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchEmailStatusParser : (String) -> EmailStatusResponseDto {
    override fun invoke(responseData: String): EmailStatusResponseDto {
        responseData.checkForError(true, null)
        return Gson().fromJson(responseData, EmailStatusResponseDto::class.java).also {
            // The sync runs before the DTO reaches the caller.
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
