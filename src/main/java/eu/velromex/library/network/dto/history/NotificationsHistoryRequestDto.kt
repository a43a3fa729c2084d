/*
 * Paging fields limit, startIdx and stopIdx default to null; only userId is required.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class NotificationsHistoryRequestDto(
    val limit : Int?=null,
    val startIdx : Int?=null,
    val stopIdx : Int?=null,
    val userId: Long,
): BaseDto("fetchNotificationHistory")
