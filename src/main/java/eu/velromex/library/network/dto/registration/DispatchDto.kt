package eu.velromex.library.network.dto.registration

import java.io.Serializable

/**
 * A dispatch a driver can join in a city; type is the DispatchType value (MASTER, AFFILIATE or
 * PARTNER).
 */
data class DispatchDto(
    val name: String? = null,
    val type: String? = null
) : Serializable
