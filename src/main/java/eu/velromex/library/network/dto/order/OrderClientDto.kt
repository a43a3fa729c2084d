package eu.velromex.library.network.dto.order

import java.io.Serializable

/**
 * Serializable so it can travel in bundles; blockedTs and blockedRequestId default to 0 when never
 * blocked.
 */
data class OrderClientDto(
    val id: Long,
    val flavor: String? = null,
    val firstName: String,
    val lastName: String,
    val rating: Double,
    val isBlockable: Boolean = false,
    val blockedTs: Long = 0,

    /* Stores last requestId of blocking ride */
    var blockedRequestId: Long = 0L,

    /* Stores info, if present, for clients who asked to address them at pickup address */
    val pickupAddress: String? = null
) : Serializable
