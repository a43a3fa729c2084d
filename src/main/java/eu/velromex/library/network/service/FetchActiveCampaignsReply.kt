/*
 * Runs checkForError on a campaigns reply, then parses it into CampaignsResponseDto and syncs
 * server time from the parsed ts field.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.CampaignsResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchActiveCampaignsReply : (String) -> CampaignsResponseDto {
    override fun invoke(it: String): CampaignsResponseDto {
        it.checkForError(true)

        return Gson()
            .fromJson(it, CampaignsResponseDto::class.java)
            .apply { ServerTime.syncWithServerTime(ts) }
    }
}
