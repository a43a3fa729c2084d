/*
 * Runs checkForError on a driver update reply, then parses it into DriverUpdateResponseDto and
 * syncs server time from its ts before returning it.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.DriverUpdateResponseDto
import eu.velromex.library.utils.ServerTime

internal object DriverUpdateReply : (String) -> DriverUpdateResponseDto {
    override fun invoke(it: String): DriverUpdateResponseDto {
        it.checkForError(true)

        return Gson()
            .fromJson(it, DriverUpdateResponseDto::class.java)
            .apply { ServerTime.syncWithServerTime(ts) }
    }
}
