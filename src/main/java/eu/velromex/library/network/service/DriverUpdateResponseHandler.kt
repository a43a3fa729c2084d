/*
 * Runs checkForError on the raw update reply before parsing, then deserializes it into
 * DriverUpdateResponseDto, forwards its ts to ServerTime.syncWithServerTime and returns the parsed
 * object.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.DriverUpdateRequestDto
import eu.velromex.library.network.dto.registration.DriverUpdateResponseDto
import eu.velromex.library.utils.ServerTime

internal class DriverUpdateResponseHandler(private val duDto: DriverUpdateRequestDto) : Function1<String, DriverUpdateResponseDto> {

    override fun invoke(response: String): DriverUpdateResponseDto {
        response.checkForError(true, duDto.action)
        return Gson().fromJson(response, DriverUpdateResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }

}
