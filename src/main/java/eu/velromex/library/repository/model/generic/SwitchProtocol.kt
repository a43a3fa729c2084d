/*
 * An immutable PendingMessage that pairs a userId with a ProtocolType value.
 */
package eu.velromex.library.repository.model.generic

import eu.velromex.library.repository.model.order.PendingMessage

data class SwitchProtocol(
    val userId: Int,
    val protocolType: ProtocolType
) : PendingMessage()
