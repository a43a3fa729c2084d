/*
 * Checks the raw subscriptions response with checkForError, parses it with Gson, passes its ts to
 * ServerTime and returns the whole SubscriptionsDto.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.subscription.SubscriptionsDto
import eu.velromex.library.utils.ServerTime

internal object FetchSubscriptionsHandler : (String) -> SubscriptionsDto {
    override fun invoke(response: String): SubscriptionsDto {
        response.checkForError(true, null)
        val dto = Gson().fromJson(response, SubscriptionsDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        return dto
    }
}
