/*
 * Declares the client account contract for the simulator, adding a login keyed only by numeric
 * user id.
 */
package eu.velromex.library.repository.repos.simulator

import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.repos.ClientAccountRepository

import io.reactivex.Single

interface SimClientAccountRepository : ClientAccountRepository {
    fun clientLogin(userId: Long): Single<ClientModel>
}
