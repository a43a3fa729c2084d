/*
 * Handles a dispatcher login response as ClientLoginParser does: checks the text, decodes a
 * ClientLoginResponseDto, then syncs ServerTime from its ts.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.login.ClientLoginResponseDto
import eu.velromex.library.utils.ServerTime

internal object DispatcherLoginParser : (String) -> ClientLoginResponseDto {
    override fun invoke(responseData: String): ClientLoginResponseDto {
        responseData.checkForError(true, null)
        return Gson().fromJson(responseData, ClientLoginResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
