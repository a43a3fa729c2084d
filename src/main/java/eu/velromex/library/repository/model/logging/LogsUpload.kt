/*
 * Logs upload request sent as a PendingMessage, carrying one now flag.
 */
package eu.velromex.library.repository.model.logging

import eu.velromex.library.repository.model.order.PendingMessage

data class LogsUpload(
    val now: Boolean
) : PendingMessage()
