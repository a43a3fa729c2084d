/*
 * Recovers from any error, without inspecting it, by emitting the sensor data supplied at
 * construction, so a failing step still yields that value.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.keepalive.SensorDataDto

import io.reactivex.Single
import io.reactivex.SingleSource

internal class SendLastKnownLocationErrorHandler(
    private val sensorData: SensorDataDto
) : (Throwable) -> SingleSource<out SensorDataDto> {
    override fun invoke(it: Throwable): SingleSource<out SensorDataDto> =
        Single.just(sensorData)
}
