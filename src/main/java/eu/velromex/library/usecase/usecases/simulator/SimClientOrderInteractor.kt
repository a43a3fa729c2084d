/*
 * Runs the standard client order logic against simulator repositories and adds nothing of its own.
 */
package eu.velromex.library.usecase.usecases.simulator

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.repository.repos.simulator.SimClientAccountRepository
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepository
import eu.velromex.library.usecase.usecases.ClientOrderInteractor

import javax.inject.Inject

/**
 * Left open for subclasses; the base receives the order repository before the account repository.
 */
open class SimClientOrderInteractor @Inject constructor(
    velroMexConfig: VelroMexConfig,
    clientAccountRepository: SimClientAccountRepository,
    clientOrderRepository: SimClientOrderRepository
) : ClientOrderInteractor(velroMexConfig, clientOrderRepository, clientAccountRepository),
    SimClientOrderUseCase {
}
