/*
 * Chains after driver login: unless loginForMissingInstance is set, it clears the retained
 * deviceDisconnect message for this user and identifier through outer.mqttService, then emits the
 * same login reply.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.login.DriverLoginDto
import eu.velromex.library.network.dto.login.DriverLoginResponseDto

import io.reactivex.Single
import io.reactivex.SingleSource

internal class DriverLoginRetainStep(
    private val loginForMissingInstance: Boolean,
    private val outer: DriverAccountServiceMqttImplementation,
    private val dlDto: DriverLoginDto
) : (DriverLoginResponseDto) -> SingleSource<out DriverLoginResponseDto> {

    /**
     * For userId 7 and identifier abc the topic is 7/abc/deviceDisconnect; a failing clear fails
     * the returned Single instead of emitting the reply.
     */
    override fun invoke(loginResponse: DriverLoginResponseDto): SingleSource<out DriverLoginResponseDto> =
        if (loginForMissingInstance) Single.just(loginResponse)
        else outer.mqttService
            .clearRetainMessage(
                dlDto.userId.toString(),
                topic = "${dlDto.userId}/${dlDto.identifier}/deviceDisconnect"
            )
            .toSingleDefault(loginResponse)
}
