/*
 * One notification: ts is required; category, subject and message default to null.
 */
package eu.velromex.library.network.dto.history

import java.io.Serializable

data class NotificationsHistoryItemDto(
    val ts : Long,
    val category : String?=null,
    val subject : String?=null,
    val message : String?=null
) : Serializable
