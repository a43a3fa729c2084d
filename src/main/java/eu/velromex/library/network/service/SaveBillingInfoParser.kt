/*
 * Maps a raw billing response to SaveBillingInfoResponseDto. checkForError(true, null) runs first,
 * so Gson parsing and the ServerTime sync on ts happen only after it returns.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.payment.SaveBillingInfoResponseDto
import eu.velromex.library.utils.ServerTime

internal object SaveBillingInfoParser: (String) -> SaveBillingInfoResponseDto {
    override fun invoke(it: String): SaveBillingInfoResponseDto {
        it.checkForError(true, null)
        val dto = Gson().fromJson(it, SaveBillingInfoResponseDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        return dto
    }
}
