/*
 * Holds the server's reply to an order request: the request id and a status that may be null.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class OrderRequestResponse(
    val requestId: Long,
    val status: Int?
) : Serializable
