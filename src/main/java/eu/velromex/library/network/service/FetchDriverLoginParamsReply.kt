/*
 * Converts a login parameters reply into FetchDriverLoginParamsResponseDto and syncs server time
 * from its ts.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.login.FetchDriverLoginParamsResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchDriverLoginParamsReply : (String) -> FetchDriverLoginParamsResponseDto {
    override fun invoke(it: String): FetchDriverLoginParamsResponseDto {
        it.checkForError(true)
        // Reached once checkForError returns; the DTO is handed back only after the server time
        // sync.
        return Gson()
            .fromJson(it, FetchDriverLoginParamsResponseDto::class.java)
            .apply { ServerTime.syncWithServerTime(ts) }
    }
}
