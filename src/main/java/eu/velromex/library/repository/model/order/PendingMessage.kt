/*
 * Base of every parsed message; ts defaults to the current server time in seconds.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.utils.ServerTime

import java.io.Serializable

open class PendingMessage(
    var action: String? = null,
    var event: String? = null,
    var ts: Int = ServerTime.currentTimeSeconds()
) : Serializable
