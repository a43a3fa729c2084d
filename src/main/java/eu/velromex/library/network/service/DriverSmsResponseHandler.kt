/*
 * Parses a reply body into DriverSmsResponseDto with Gson, then passes the reply's ts to
 * ServerTime.syncWithServerTime before returning the same object.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.DriverSmsRequestDto
import eu.velromex.library.network.dto.registration.DriverSmsResponseDto
import eu.velromex.library.utils.ServerTime

internal class DriverSmsResponseHandler(private val smsrDto: DriverSmsRequestDto) : (String) -> DriverSmsResponseDto {

    override fun invoke(it: String): DriverSmsResponseDto {
        // the response is parsed without an error check
        smsrDto.action

        // apply returns the parsed DTO itself, so the caller receives it only after the clock sync
        // has run.
        return Gson().fromJson(it, DriverSmsResponseDto::class.java)
            .apply {
                ServerTime.syncWithServerTime(ts)
            }
    }
}
