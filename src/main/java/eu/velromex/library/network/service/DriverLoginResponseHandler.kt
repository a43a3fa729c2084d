/*
 * Turns a login reply into a DriverLoginResponseDto: checkForError runs on the raw text first,
 * then a fresh Gson parses it and its ts is passed to ServerTime.syncWithServerTime.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.login.DriverLoginDto
import eu.velromex.library.network.dto.login.DriverLoginResponseDto
import eu.velromex.library.utils.ServerTime

internal class DriverLoginResponseHandler(private val dlDto: DriverLoginDto) : Function1<String, DriverLoginResponseDto> {
    override fun invoke(response: String): DriverLoginResponseDto {
        response.checkForError(true, dlDto.action)
        return Gson().fromJson(response, DriverLoginResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }

}
