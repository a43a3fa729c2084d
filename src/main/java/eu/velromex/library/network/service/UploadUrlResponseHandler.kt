/*
 * Checks a reply body with checkForError, parses it as FetchUploadUrlResponseDto, syncs server
 * time from its ts and returns only the url string.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.FetchUploadUrlDto
import eu.velromex.library.network.dto.registration.FetchUploadUrlResponseDto
import eu.velromex.library.utils.ServerTime

internal class UploadUrlResponseHandler(private val fuuDto: FetchUploadUrlDto) : (String) -> String? {

    override fun invoke(it: String): String? {
        it.checkForError(true, fuuDto.action)

        // The full response DTO is parsed so that its ts reaches ServerTime before the url is read
        // out.
        return Gson().fromJson(it, FetchUploadUrlResponseDto::class.java)
                .apply {
                    ServerTime.syncWithServerTime(ts)
                }?.url
    }
}
