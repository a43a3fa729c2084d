/*
 * Reduces a raw upload-URL response to just its url string. checkForError runs first, then Gson
 * parses the text and its ts is passed to ServerTime.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.FetchUploadUrlResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchUploadUrlParser: (String) -> String? {
    override fun invoke(it: String): String? {
        it.checkForError(true, null)
        val dto = Gson().fromJson(it, FetchUploadUrlResponseDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        return dto?.url
    }
}
