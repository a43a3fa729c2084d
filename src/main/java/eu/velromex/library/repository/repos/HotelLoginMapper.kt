/*
 * Converts a login response into a ClientModel using toClientModel alone. It adds no push
 * registration fields, unlike ClientLoginPushMapper.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.login.ClientLoginResponseDto
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.toClientModel

object HotelLoginMapper : (ClientLoginResponseDto) -> ClientModel {
    override fun invoke(dto: ClientLoginResponseDto): ClientModel = dto.toClientModel()
}
