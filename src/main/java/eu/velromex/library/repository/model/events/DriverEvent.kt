/*
 * Base for driver events, queued as PendingMessage. transferId defaults to 0.
 */
package eu.velromex.library.repository.model.events

import eu.velromex.library.repository.model.order.PendingMessage

open class DriverEvent(val transferId: Long = 0) : PendingMessage()
