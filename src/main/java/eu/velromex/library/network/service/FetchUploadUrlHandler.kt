/*
 * Checks the raw upload-URL response with checkForError, parses it with Gson, syncs ServerTime
 * from its ts and returns only the nullable url.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.registration.FetchUploadUrlResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchUploadUrlHandler : (String) -> String? {
    override fun invoke(response: String): String? {
        response.checkForError(true, null)
        val dto = Gson().fromJson(response, FetchUploadUrlResponseDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        return dto.url
    }
}
