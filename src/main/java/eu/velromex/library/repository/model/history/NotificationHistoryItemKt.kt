/*
 * Maps a notification DTO to NotificationHistoryItem, passing ts through and turning null text
 * fields into empty strings; Java callers see the class NotificationHistoryItemKt.
 */
@file:JvmName("NotificationHistoryItemKt")

package eu.velromex.library.repository.model.history

import eu.velromex.library.network.dto.history.NotificationsHistoryItemDto

fun NotificationsHistoryItemDto.toNotificationHistoryItem(): NotificationHistoryItem {
    return NotificationHistoryItem(
        ts,
        category ?: "",
        subject ?: "",
        message ?: ""
    )
}
