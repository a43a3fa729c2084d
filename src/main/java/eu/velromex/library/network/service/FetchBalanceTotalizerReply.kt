/*
 * Runs checkForError on a totalizer reply, parses it as TotalizerResponseDto, syncs server time
 * from ts and returns only its totalizers, which may be null.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.TotalizerDto
import eu.velromex.library.network.dto.history.TotalizerResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchBalanceTotalizerReply : (String) -> TotalizerDto? {
    override fun invoke(it: String): TotalizerDto? {
        it.checkForError(true)

        return Gson()
            .fromJson(it, TotalizerResponseDto::class.java)
            .apply { ServerTime.syncWithServerTime(ts) }?.totalizers
    }
}
