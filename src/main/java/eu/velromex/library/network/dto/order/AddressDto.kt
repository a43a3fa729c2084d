/*
 * Holds one place as address text and coordinates, with optional route and tariff fields, and is
 * Serializable.
 */
package eu.velromex.library.network.dto.order

import java.io.Serializable

/**
 * Only address, lat and long lack defaults, so every caller must supply them.
 */
data class AddressDto(
    val address: String,
    val establishment: String? = "",
    val lat: Double,
    val long: Double,
    val distance: Double? = null,
    val duration: Double? = null,
    val tariff: Double? = null,
    val destinationTariffId: Int? = null,
    val setByDriver: Boolean? = null,
    val ts: Int? = null,
) : Serializable
