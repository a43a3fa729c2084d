/*
 * Parses the raw SMS response with Gson and passes its ts to ServerTime. Unlike the other parsers
 * here, no checkForError call comes first.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.ClientSmsResponseDto
import eu.velromex.library.utils.ServerTime

internal object RequestClientSmsParser: (String) -> ClientSmsResponseDto {
    override fun invoke(it: String): ClientSmsResponseDto {
        val dto = Gson().fromJson(it, ClientSmsResponseDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        return dto
    }
}
