/*
 * Turns server-matched sensor data into a Location, labelled with the provider of the original
 * device reading.
 */
package eu.velromex.library.repository.repos

import android.location.Location
import eu.velromex.library.network.dto.keepalive.SensorDataDto
import eu.velromex.library.network.dto.keepalive.toNearestLocation

/**
 * Map matched sensor data to the nearest location
 */
class SendLocationUpdatesNearestLocation(private val deviceSensorData: SensorDataDto) : (SensorDataDto) -> Location {
    override fun invoke(matchSensorData: SensorDataDto): Location {
        return matchSensorData.toNearestLocation(deviceSensorData.provider)
    }
}
