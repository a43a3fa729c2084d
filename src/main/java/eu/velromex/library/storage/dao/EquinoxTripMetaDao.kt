/*
 * Holds a pickup latitude and longitude, and unlike its neighbours it is not Serializable.
 */
package eu.velromex.library.storage.dao

data class EquinoxTripMetaDao(
    val pickupLat: Double,
    val pickupLong: Double
)
