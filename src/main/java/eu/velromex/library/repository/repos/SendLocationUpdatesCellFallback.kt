package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.keepalive.SensorDataDto
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * On error, continue with the sensor data without cells
 */
class SendLocationUpdatesCellFallback(private val sensorData: SensorDataDto) : (Throwable) -> SingleSource<out SensorDataDto> {
    /**
     * The error is ignored; the same sensor data instance is emitted without cell info.
     */
    override fun invoke(it: Throwable): SingleSource<out SensorDataDto> {
        return Single.just(sensorData)
    }
}
