/*
 * Turns a documents reply into FetchDocumentsResponseDto once checkForError returns, syncing
 * server time from the DTO's ts as a side effect of parsing.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.FetchDocumentsResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchDocumentsReply : (String) -> FetchDocumentsResponseDto {
    override fun invoke(it: String): FetchDocumentsResponseDto {
        it.checkForError(true)

        return Gson()
            .fromJson(it, FetchDocumentsResponseDto::class.java)
            .apply { ServerTime.syncWithServerTime(ts) }
    }
}
