/*
 * Checks the raw totalizer reply with checkForError, parses it into TotalizerResponseDto and syncs
 * ServerTime from its ts.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.TotalizerDto
import eu.velromex.library.network.dto.history.TotalizerRequestDto
import eu.velromex.library.network.dto.history.TotalizerResponseDto
import eu.velromex.library.utils.ServerTime

internal class FetchBalanceTotalizerResponseHandler(private val trDto: TotalizerRequestDto) : Function1<String, TotalizerDto?> {

    override fun invoke(response: String): TotalizerDto? {
        response.checkForError(true, trDto.action)
        // Only the totalizers field is returned, after the time sync, so the rest of the envelope
        // is dropped and a null field yields null.
        return Gson().fromJson(response, TotalizerResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }?.totalizers
    }

}
