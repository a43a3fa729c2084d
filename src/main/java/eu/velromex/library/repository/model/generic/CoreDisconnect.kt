/*
 * A PendingMessage subtype whose only payload is a mutable userId.
 */
package eu.velromex.library.repository.model.generic

import eu.velromex.library.repository.model.order.PendingMessage

data class CoreDisconnect(
    var userId: Int
) : PendingMessage() {
}
