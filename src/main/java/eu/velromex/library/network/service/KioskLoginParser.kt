/*
 * Parses a raw login response into ClientLoginResponseDto once checkForError(true, null) returns.
 * It feeds ts to ServerTime.syncWithServerTime and returns the whole dto.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.login.ClientLoginResponseDto
import eu.velromex.library.utils.ServerTime

internal object KioskLoginParser : (String) -> ClientLoginResponseDto {
    override fun invoke(it: String): ClientLoginResponseDto {
        it.checkForError(true, null)
        val dto = Gson().fromJson(it, ClientLoginResponseDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        return dto
    }
}
