/*
 * Once checkForError returns, parses the reply into CallInfoResponseDto and syncs server time from
 * its ts field before handing the DTO back.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.account.CallInfoResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchCallInfoReply : (String) -> CallInfoResponseDto {
    override fun invoke(it: String): CallInfoResponseDto {
        it.checkForError(true)

        return Gson()
            .fromJson(it, CallInfoResponseDto::class.java)
            .apply { ServerTime.syncWithServerTime(ts) }
    }
}
