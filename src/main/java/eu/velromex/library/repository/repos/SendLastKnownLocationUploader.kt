/*
 * Uploads sensor data through the repository's driverOrderService and emits the constructor's
 * Location once the upload completes, while an upload error surfaces as the Single's error.
 */
package eu.velromex.library.repository.repos

import android.location.Location

import eu.velromex.library.network.dto.keepalive.SensorDataDto

import io.reactivex.SingleSource

internal class SendLastKnownLocationUploader(
    private val repository: DriverOrderRepositoryImplementation,
    private val location: Location
) : (SensorDataDto) -> SingleSource<out Location> {
    override fun invoke(sensorDataIt: SensorDataDto): SingleSource<out Location> {
        return repository
            .driverOrderService
            .uploadSensorData(sensorDataIt)
            .toSingleDefault(location)
    }
}
