/*
 * A PendingMessage subtype carrying only the request id it refers to.
 */
package eu.velromex.library.repository.model.order

data class ClientOnboardConfirmation(
    val requestId: Long
) : PendingMessage()
