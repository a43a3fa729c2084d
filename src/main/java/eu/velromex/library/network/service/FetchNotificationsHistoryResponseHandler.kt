/*
 * Checks the raw notifications-history reply with checkForError, parses it into
 * NotificationsHistoryResponseDto and syncs ServerTime from its ts.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.NotificationsHistoryItemDto
import eu.velromex.library.network.dto.history.NotificationsHistoryRequestDto
import eu.velromex.library.network.dto.history.NotificationsHistoryResponseDto
import eu.velromex.library.utils.ServerTime

internal class FetchNotificationsHistoryResponseHandler(private val nhrDto: NotificationsHistoryRequestDto) : Function1<String, List<NotificationsHistoryItemDto>?> {
    override fun invoke(response: String): List<NotificationsHistoryItemDto>? {
        response.checkForError(true, nhrDto.action)
        // Only the notifications list is returned, after the time sync has run; the result is null
        // when that field is null in the parsed reply.
        return Gson().fromJson(response, NotificationsHistoryResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }?.notifications
    }

}
