/*
 * Runs checkForError on a raw driver login reply, then parses it into DriverLoginResponseDto and
 * syncs server time from its ts before returning it.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.login.DriverLoginResponseDto
import eu.velromex.library.utils.ServerTime

internal object DriverLoginReply : (String) -> DriverLoginResponseDto {
    override fun invoke(it: String): DriverLoginResponseDto {
        it.checkForError(true)

        return Gson()
            .fromJson(it, DriverLoginResponseDto::class.java)
            .apply { ServerTime.syncWithServerTime(ts) }
    }
}
