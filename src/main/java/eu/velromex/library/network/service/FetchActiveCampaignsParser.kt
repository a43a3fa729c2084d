/*
 * Turns an active-campaigns response into a FetchActiveCampaignsResponseDto after checkForError,
 * and passes its ts to ServerTime.syncWithServerTime before returning the object.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.login.FetchActiveCampaignsResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchActiveCampaignsParser : (String) -> FetchActiveCampaignsResponseDto {
    override fun invoke(responseData: String): FetchActiveCampaignsResponseDto {
        responseData.checkForError(true, null)
        // Gson fills the DTO's fields from matching JSON keys.
        return Gson().fromJson(responseData, FetchActiveCampaignsResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
