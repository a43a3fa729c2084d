/*
 * Turns a client login response into a ClientModel and then stamps it with the push registration
 * details held by the injected PushNotificationsInstance.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.login.ClientLoginResponseDto
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.toClientModel
import eu.velromex.library.system.push.model.PushNotificationsInstance

internal class ClientLoginPushMapper(
        private val pushInstance: PushNotificationsInstance
) : (ClientLoginResponseDto) -> ClientModel {

    override fun invoke(dto: ClientLoginResponseDto): ClientModel {
        return dto.toClientModel()
                .apply {
                    // These fields are read from the push instance on every invocation and
                    // overwrite whatever toClientModel set for them, so the model carries the
                    // current instance id, token and provider.
                    identifier = pushInstance.instanceId
                    token = pushInstance.token
                    mobileService = pushInstance.provider
                }
    }
}
