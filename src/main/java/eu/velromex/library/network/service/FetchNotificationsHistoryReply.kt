/*
 * Runs checkForError on a notifications history reply, parses it as
 * NotificationsHistoryResponseDto, syncs server time from ts and returns only the notifications
 * list, which may be null, dropping the rest of the DTO.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.NotificationsHistoryItemDto
import eu.velromex.library.network.dto.history.NotificationsHistoryResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchNotificationsHistoryReply : (String) -> List<NotificationsHistoryItemDto>? {
    override fun invoke(it: String): List<NotificationsHistoryItemDto>? {
        it.checkForError(true)

        return Gson()
            .fromJson(it, NotificationsHistoryResponseDto::class.java)
            .apply { ServerTime.syncWithServerTime(ts) }?.notifications
    }
}
