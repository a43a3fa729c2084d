/*
 * Describes a vehicle; every field is nullable and defaults to null, so partially filled instances
 * can be built.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class VehicleModel(
    var make: String? = null,
    var model: String? = null,
    var year: Int? = null,
    var plateNumber: String? = null,
    var carNumber: Int? = null,
    val photos: List<String>? = null,
    val wifi: Boolean? = null,
    val ac: Boolean? = null,
    val childSeatCount: Int? = null
) : Serializable
