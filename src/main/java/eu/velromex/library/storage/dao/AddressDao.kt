/*
 * Serializable address with an optional establishment name, empty by default but nullable, plus
 * latitude and longitude.
 */
package eu.velromex.library.storage.dao

import java.io.Serializable

data class AddressDao(
    var address: String,
    var establishment: String? = "",
    var lat: Double,
    var long: Double
) : Serializable
