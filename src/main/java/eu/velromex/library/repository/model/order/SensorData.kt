/*
 * Pickup coordinates, sent as a single GPS reading by toSensorDataDto.
 */
package eu.velromex.library.repository.model.order

data class SensorData(
    val pickupLat: Double,
    val pickupLong: Double
)
