/*
 * Turns a network client record into a serializable order client, copying fields one by one.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.order.OrderClientDto
import java.io.Serializable

data class OrderClient(
    val id: Long,
    val flavor: String,
    val firstName: String,
    val lastName: String,
    val rating: Double,
    val isBlockable: Boolean,
    var blockedTs: Long,
    var blockedRequestId: Long,
    val pickupAddress: String? = null
) : Serializable

/**
 * A null flavor becomes an empty string; every other field, including a null pickupAddress, is
 * copied as is.
 */
fun OrderClientDto.toOrderClient() = OrderClient(
    id = id,
    flavor = flavor ?: "",
    firstName = firstName,
    lastName = lastName,
    rating = rating,
    isBlockable = isBlockable,
    blockedTs = blockedTs,
    blockedRequestId = blockedRequestId,
    pickupAddress = pickupAddress
)
