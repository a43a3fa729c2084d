/*
 * Checks a raw login response string, parses it with Gson into a ClientLoginResponseDto, then
 * feeds its ts field to ServerTime.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.login.ClientLoginResponseDto
import eu.velromex.library.utils.ServerTime

internal object ClientLoginParser : (String) -> ClientLoginResponseDto {
    override fun invoke(responseData: String): ClientLoginResponseDto {
        responseData.checkForError(true, null)
        return Gson().fromJson(responseData, ClientLoginResponseDto::class.java).also {
            // also returns the parsed DTO itself once this call is done.
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
