/*
 * Holds one notification's timestamp, category, subject and message as a Java-serializable record.
 */
package eu.velromex.library.repository.model.history

import java.io.Serializable

data class NotificationHistoryItem(
    val timeStamp: Long,
    val category: String,
    val subject: String,
    val message: String
) : Serializable
