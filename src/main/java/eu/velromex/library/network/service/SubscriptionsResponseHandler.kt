/*
 * Checks a reply body with checkForError, then parses it into SubscriptionsDto with Gson and
 * passes its ts to ServerTime.syncWithServerTime.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.subscription.FetchSubscriptionsDto
import eu.velromex.library.network.dto.subscription.SubscriptionsDto
import eu.velromex.library.utils.ServerTime

internal class SubscriptionsResponseHandler(private val fsDto: FetchSubscriptionsDto) : (String) -> SubscriptionsDto {

    override fun invoke(it: String): SubscriptionsDto {
        it.checkForError(true, fsDto.action)

        // apply yields the parsed SubscriptionsDto itself, so it is returned after the clock sync.
        return Gson().fromJson(it, SubscriptionsDto::class.java)
            .apply {
                ServerTime.syncWithServerTime(ts)
            }
    }
}
