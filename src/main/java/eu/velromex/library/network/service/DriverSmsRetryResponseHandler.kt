/*
 * Parses a retry reply body into DriverSmsResponseDto with Gson, then passes its ts to
 * ServerTime.syncWithServerTime before returning that same object.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.DriverSmsResponseDto
import eu.velromex.library.network.dto.registration.DriverSmsRetryRequestDto
import eu.velromex.library.utils.ServerTime

internal class DriverSmsRetryResponseHandler(private val smsrDto: DriverSmsRetryRequestDto) : (String) -> DriverSmsResponseDto {

    override fun invoke(it: String): DriverSmsResponseDto {
        // the response is parsed without an error check
        smsrDto.action

        // apply hands back the parsed DTO unchanged, so callers get it only after the server time
        // sync has run.
        return Gson().fromJson(it, DriverSmsResponseDto::class.java)
            .apply {
                ServerTime.syncWithServerTime(ts)
            }
    }
}
