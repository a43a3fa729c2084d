/*
 * Validates a raw registration response with checkForError, then parses it into a
 * ClientRegisterResponseDto and syncs ServerTime with its ts.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.registration.ClientRegisterResponseDto
import eu.velromex.library.utils.ServerTime

internal object ClientRegisterParser: (String) -> ClientRegisterResponseDto {
    override fun invoke(responseData: String): ClientRegisterResponseDto {
        responseData.checkForError(true, null)
        // A fresh Gson is built on each call, and the object itself holds no fields.
        return Gson().fromJson(responseData, ClientRegisterResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
