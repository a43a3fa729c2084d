/*
 * Builds the simulator variants of the driver and client order and account use cases, wiring each
 * Sim interactor to simulator repositories and to the module's VelroMexConfig. Each provider here
 * is marked @SimUseCaseScope, so one SimUseCaseComponent instance creates a given simulator use
 * case once and reuses it. The component using this module must supply the repository types asked
 * for by the inherited providers and by these simulator providers.
 */
package eu.velromex.library.usecase.di.simulator

import dagger.Module
import dagger.Provides

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.repository.repos.simulator.SimClientAccountRepository
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepository
import eu.velromex.library.repository.repos.simulator.SimDriverAccountRepository
import eu.velromex.library.repository.repos.simulator.SimDriverOrderRepository
import eu.velromex.library.usecase.di.UseCaseModule
import eu.velromex.library.usecase.usecases.simulator.SimClientAccountInteractor
import eu.velromex.library.usecase.usecases.simulator.SimClientAccountUseCase
import eu.velromex.library.usecase.usecases.simulator.SimClientOrderInteractor
import eu.velromex.library.usecase.usecases.simulator.SimClientOrderUseCase
import eu.velromex.library.usecase.usecases.simulator.SimDriverAccountInteractor
import eu.velromex.library.usecase.usecases.simulator.SimDriverAccountUseCase
import eu.velromex.library.usecase.usecases.simulator.SimDriverOrderInteractor
import eu.velromex.library.usecase.usecases.simulator.SimDriverOrderUseCase

/**
 * Inherits the regular providers from UseCaseModule and adds simulator ones; the same velroMexConfig
 * is passed up to the parent.
 */
@Module
class SimUseCaseModule(
  private val velroMexConfig: VelroMexConfig
) : UseCaseModule(velroMexConfig) {

  //<editor-fold desc="Simulator usecases">
  @Provides
  @SimUseCaseScope
  fun providesSimDriverOrderUseCase(
    driverOrderRepository: SimDriverOrderRepository,
    driverAccountRepository: SimDriverAccountRepository
  ): SimDriverOrderUseCase {
    // The parameter types are the Sim repository classes, not the regular ones, so each of them
    // must have a binding in the simulator graph.
    return SimDriverOrderInteractor(
      velroMexConfig = velroMexConfig,
      driverOrderRepository = driverOrderRepository,
      driverAccountRepository = driverAccountRepository
    )
  }

  @Provides
  @SimUseCaseScope
  fun providesSimDriverAccountUseCase(
    driverAccountRepository: SimDriverAccountRepository,
    driverOrderRepository: SimDriverOrderRepository
  ): SimDriverAccountUseCase {
    // Named arguments make the swapped parameter order between this provider and the order
    // provider above harmless.
    return SimDriverAccountInteractor(
      velroMexConfig = velroMexConfig,
      driverAccountRepository = driverAccountRepository,
      driverOrderRepository = driverOrderRepository
    )
  }

  @Provides
  @SimUseCaseScope
  fun providesSimClientAccountUseCase(
    clientAccountRepository: SimClientAccountRepository,
    clientOrderRepository: SimClientOrderRepository
  ): SimClientAccountUseCase {
    // The constructor parameter here is named simClientAccountRepository, unlike the account
    // parameters of the other interactors. The label must therefore match
    // SimClientAccountInteractor's signature.
    return SimClientAccountInteractor(
      velroMexConfig = velroMexConfig,
      simClientAccountRepository = clientAccountRepository,
      clientOrderRepository = clientOrderRepository
    )
  }

  @Provides
  @SimUseCaseScope
  fun providesSimClientOrderUseCase(
    clientOrderRepository: SimClientOrderRepository,
    clientAccountRepository: SimClientAccountRepository
  ): SimClientOrderUseCase {
    // Takes the same two simulator repositories as the client account provider and passes them to
    // the order interactor.
    return SimClientOrderInteractor(
      velroMexConfig = velroMexConfig,
      clientAccountRepository = clientAccountRepository,
      clientOrderRepository = clientOrderRepository
    )
  }
  //</editor-fold>
}
