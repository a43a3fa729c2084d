/*
 * Serializable notification with nullable string fields; only transferEvent is var, so a driver
 * event can be attached after construction.
 */
package eu.velromex.library.repository.model.notification

import eu.velromex.library.repository.model.events.DriverEvent
import java.io.Serializable

data class Notification(
    val id: String?,
    val title: String?,
    val message: String?,
    val image: String?,
    val type: String?,
    val data: String? = null,
    var transferEvent: DriverEvent? = null
) : Serializable
