/*
 * Holds one trip record: ids, pickup and destination coordinates, duration, distance, amount,
 * reference time and user id.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a partly filled trip can still be built.
 */
data class EquinoxTripModel (
    val id: Int? = null,
    val sessionId: Int? = null,
    val requestId: Int? = null,
    val pickupLat: Double? = null,
    val pickupLong: Double? = null,
    val destinationLat: Double? = null,
    val destinationLong: Double? = null,
    val duration: Int? = null,
    val distance: Int? = null,
    val amount: Float? = null,
    val refTime: Int? = null,
    val userId: Long? = null,
) : Serializable
