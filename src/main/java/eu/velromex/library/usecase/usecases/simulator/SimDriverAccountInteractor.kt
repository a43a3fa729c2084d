package eu.velromex.library.usecase.usecases.simulator

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.repository.model.order.DriverHireState
import eu.velromex.library.repository.repos.simulator.SimDriverAccountRepository
import eu.velromex.library.repository.repos.simulator.SimDriverOrderRepository
import eu.velromex.library.usecase.usecases.DriverAccountInteractor

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Production driver account logic backed by simulator repositories; only the hire state call is
 * overridden.
 */
class SimDriverAccountInteractor @Inject constructor(
    velroMexConfig: VelroMexConfig,
    private val driverAccountRepository: SimDriverAccountRepository,
    private val driverOrderRepository: SimDriverOrderRepository
) :
    DriverAccountInteractor(velroMexConfig, driverAccountRepository, driverOrderRepository),
    SimDriverAccountUseCase {

    /**
     * Sends driver hire state.
     *
     * @param state The current hiring state of the driver.
     * @param manual Whether the state change was made manually.
     * @return A Completable indicating success or failure.
     */
    override fun sendDriverHireState(state: DriverHireState, manual: Boolean): Completable {
        // Failed sends are retried by the shared retry policy instead of failing at once, so
        // callers only see an error when that policy gives up.
        return driverAccountRepository.sendDriverHireState(
            state, manual
        )
            .retryWhen(getRetryWhenFunction())
    }

}
