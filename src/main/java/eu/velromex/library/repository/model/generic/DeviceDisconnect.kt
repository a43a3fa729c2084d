/*
 * A PendingMessage subtype that pairs a mutable userId with a device identifier string.
 */
package eu.velromex.library.repository.model.generic

import eu.velromex.library.repository.model.order.PendingMessage

data class DeviceDisconnect(
    var userId : Int,
    var identifier: String
) : PendingMessage()
