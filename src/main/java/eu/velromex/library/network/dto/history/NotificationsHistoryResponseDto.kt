/*
 * Wraps a list of notification items; BaseDto gets no string argument.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class NotificationsHistoryResponseDto(
    val notifications : List<NotificationsHistoryItemDto>
): BaseDto()
