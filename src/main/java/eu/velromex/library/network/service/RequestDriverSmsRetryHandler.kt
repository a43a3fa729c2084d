/*
 * Parses the SMS retry response with Gson without calling checkForError first, syncs ServerTime
 * from its ts and returns the whole DriverSmsResponseDto.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.registration.DriverSmsResponseDto
import eu.velromex.library.utils.ServerTime

internal object RequestDriverSmsRetryHandler : (String) -> DriverSmsResponseDto {
    override fun invoke(response: String): DriverSmsResponseDto {
        val dto = Gson().fromJson(response, DriverSmsResponseDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        return dto
    }
}
