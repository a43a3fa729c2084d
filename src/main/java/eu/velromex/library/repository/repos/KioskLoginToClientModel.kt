/*
 * Adapts a ClientLoginResponseDto to a ClientModel as a function value by delegating to the
 * toClientModel extension.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.login.ClientLoginResponseDto
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.toClientModel

internal object KioskLoginToClientModel : (ClientLoginResponseDto) -> ClientModel {
    override fun invoke(it: ClientLoginResponseDto) = it.toClientModel()
}
