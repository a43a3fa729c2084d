/*
 * Pending message with a title and body, plus a type that may be null.
 */
package eu.velromex.library.repository.model.order

data class MessageToDevice(
    val title: String,
    val body: String,
    val type: MessageType?
) : PendingMessage()
