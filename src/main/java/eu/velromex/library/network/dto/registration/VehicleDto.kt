/*
 * Serializable vehicle details whose fields are all nullable vals defaulting to null, so callers
 * may omit any subset and instances stay unchanged after construction.
 */
package eu.velromex.library.network.dto.registration

import java.io.Serializable

data class VehicleDto(
        val make:  String? = null,
        val model: String? = null,
        val year:  Int? = null,
        val plateNumber: String? = null,
        val carNumber: Int? = null,
        val photos: List<String>? = null,
        val wifi: Boolean? = null,
        val ac: Boolean? = null,
        val childSeatCount: Int? = null
) : Serializable
