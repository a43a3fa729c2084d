package eu.velromex.library.usecase.usecases.simulator

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.repository.repos.simulator.SimClientAccountRepository
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepository
import eu.velromex.library.usecase.usecases.ClientOrderInteractor

import javax.inject.Inject

/**
 * Open so it can be subclassed; it only wires the simulator repositories into the production order
 * logic.
 */
open class SimClientOrderInteractor @Inject constructor(
    private val velroMexConfig: VelroMexConfig,
    private val clientAccountRepository: SimClientAccountRepository,
    private val clientOrderRepository: SimClientOrderRepository
) : ClientOrderInteractor(velroMexConfig, clientOrderRepository, clientAccountRepository),
    SimClientOrderUseCase {
}
