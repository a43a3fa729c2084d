/*
 * Extends the client account contract with a login that takes only a numeric client id.
 */
package eu.velromex.library.usecase.usecases.simulator

import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.usecase.usecases.ClientAccountUseCase

import io.reactivex.Single

interface SimClientAccountUseCase : ClientAccountUseCase {
    fun clientLogin(id: Long): Single<ClientModel>
}
