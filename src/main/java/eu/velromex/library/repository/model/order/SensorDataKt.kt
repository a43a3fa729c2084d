/*
 * Wraps the pickup coordinates as the only GPS entry of a keepalive sensor DTO.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.keepalive.GpsDto
import eu.velromex.library.network.dto.keepalive.SensorDataDto

fun SensorData.toSensorDataDto() = SensorDataDto(
    arrayListOf(GpsDto(pickupLat, pickupLong))
)
