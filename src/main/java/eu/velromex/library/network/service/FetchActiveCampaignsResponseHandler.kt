/*
 * Runs checkForError on the raw campaigns reply, then parses it into CampaignsResponseDto with
 * Gson; the parsed ts goes to ServerTime.syncWithServerTime before the whole DTO is returned.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.CampaignsRequestDto
import eu.velromex.library.network.dto.history.CampaignsResponseDto
import eu.velromex.library.utils.ServerTime

internal class FetchActiveCampaignsResponseHandler(private val crDto: CampaignsRequestDto) : Function1<String, CampaignsResponseDto> {

    override fun invoke(response: String): CampaignsResponseDto {
        response.checkForError(true, crDto.action)
        return Gson().fromJson(response, CampaignsResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }

}
