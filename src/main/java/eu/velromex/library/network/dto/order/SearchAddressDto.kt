/*
 * Java-Serializable address with coordinates; only Number is optional, defaulting to null.
 */
package eu.velromex.library.network.dto.order

import java.io.Serializable

data class SearchAddressDto(
    val Street: String,
    val Number: String? = null,
    val Lat: Double,
    val Lng: Double,
    val City: String
) : Serializable
