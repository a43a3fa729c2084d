/*
 * A single shared PendingMessage with no fields, so one object serves every use.
 */
package eu.velromex.library.repository.model.order

object KeepAlive : PendingMessage()
