/*
 * Builds Notification objects from driver transfer events and push payloads, and reads them back:
 * the text to show and the transfer check depend on type and transferEvent, while data is parsed
 * as JSON into a ClientEvent.
 */
@file:JvmName("NotificationKt")

package eu.velromex.library.repository.model.notification

import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.events.toClientEvent
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated
import eu.velromex.library.repository.model.transfer.driver.DriverTransferEvent
import eu.velromex.library.system.push.model.NotificationPayload
import com.google.gson.JsonParser

fun Notification.getMessageToShow(): String? {
    if (this.isTransferNotification()) {
        // When the event is transferCreated but not a DriverTransferCreated, both ends are null
        // and the text reads "null -> null".
        if (this.transferEvent?.event == "transferCreated") {
            val transferStart = (this.transferEvent as? DriverTransferCreated)?.pickup
            val transferEnd = (this.transferEvent as? DriverTransferCreated)?.destination

            return "$transferStart -> $transferEnd"
        }
    }
    return this.message
}

fun Notification.isTransferNotification(): Boolean {
    // A "transfer" type with no attached event fails this check, so getMessageToShow returns the
    // plain message.
    return (this.type == "transfer" || this.type == "transfer_chat") && this.transferEvent != null
}

/**
 * Type is fixed to transfer and this event is attached, so isTransferNotification is true for the
 * result.
 */
fun DriverTransferEvent.toNotification(): Notification {
    return Notification(
        id = "",
        title = "",
        message = this.messageToShow,
        image = "",
        type = "transfer",
        data = "",
        transferEvent = this
    )
}

fun NotificationPayload.toNotification(): Notification {
    return Notification(
        id = this.id,
        title = this.title,
        message = this.message,
        image = this.image,
        type = this.type,
        data = this.data,
        transferEvent = this.transferCreated
    )
}

// Unparseable data yields null instead of an exception
fun Notification.toClientEvent(): ClientEvent? {
    return runCatching { JsonParser.parseString(this.data) }.getOrNull()?.toClientEvent()
}
