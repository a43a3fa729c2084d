/*
 * On any error, builds the Location from the device's own sensor data instead of matched data, so
 * the stream still emits a position.
 */
package eu.velromex.library.repository.repos

import android.location.Location
import eu.velromex.library.network.dto.keepalive.SensorDataDto
import eu.velromex.library.network.dto.keepalive.toNearestLocation
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Fallback for [SendLocationUpdatesNearestLocation] on error - use SensorData from device itself
 */
class SendLocationUpdatesNearestLocationFallback(private val deviceSensorData: SensorDataDto) : (Throwable) -> SingleSource<out Location> {
    override fun invoke(it: Throwable): SingleSource<out Location> {
        // Here one DTO supplies both the coordinates and the provider label.
        return Single.just(deviceSensorData)
                .map { matchSensorData -> matchSensorData.toNearestLocation(deviceSensorData.provider) }
    }
}
