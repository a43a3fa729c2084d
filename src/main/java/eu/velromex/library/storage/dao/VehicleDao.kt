/*
 * Immutable serializable vehicle record whose fields all default to null.
 */
package eu.velromex.library.storage.dao

import java.io.Serializable

/**
 * Serializing photos requires the list instance passed in to be Serializable.
 */
data class VehicleDao(
    val make: String? = null,
    val model: String? = null,
    val year: Int? = null,
    val plateNumber: String? = null,
    val carNumber: Int? = null,
    val photos: List<String>? = null,
    val wifi: Boolean? = null,
    val ac: Boolean? = null,
    val childSeatCount: Int? = null
) : Serializable
