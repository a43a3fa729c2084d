/*
 * Adds login by numeric id for simulated clients to the standard client account interactor,
 * sending that call straight to the simulator account repository.
 */
package eu.velromex.library.usecase.usecases.simulator

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.repos.simulator.SimClientAccountRepository
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepository
import eu.velromex.library.usecase.usecases.ClientAccountInteractor

import io.reactivex.Single

import javax.inject.Inject

/**
 * The base constructor gets the order repository before the account repository, the reverse of
 * these parameters.
 */
class SimClientAccountInteractor @Inject constructor(
    velroMexConfig: VelroMexConfig,
    private val simClientAccountRepository: SimClientAccountRepository,
    clientOrderRepository: SimClientOrderRepository
) : ClientAccountInteractor(velroMexConfig, clientOrderRepository, simClientAccountRepository),
    SimClientAccountUseCase {

    override fun clientLogin(id: Long): Single<ClientModel> {
        return simClientAccountRepository.clientLogin(id)
    }
}
