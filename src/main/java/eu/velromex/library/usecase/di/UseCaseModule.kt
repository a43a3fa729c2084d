/*
 * Builds each use-case implementation from the repositories Dagger passes in plus the
 * VelroMexConfig held by the module instance, and binds it to its use-case interface. Each
 * provider is marked @UseCaseScope, so within one component built with this module a use case is
 * created once and then reused. The class is open, so SimUseCaseModule can extend it and add its
 * own providers. The config is captured once at construction, so every config-taking interactor
 * from one module instance receives the same object.
 */
package eu.velromex.library.usecase.di

import dagger.Module
import dagger.Provides

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.repository.repos.AdvertiseRepository
import eu.velromex.library.repository.repos.ClientAccountRepository
import eu.velromex.library.repository.repos.ClientOrderRepository
import eu.velromex.library.repository.repos.ClientTransferRepository
import eu.velromex.library.repository.repos.DriverAccountRepository
import eu.velromex.library.repository.repos.DriverOrderRepository
import eu.velromex.library.repository.repos.DriverTransferRepository
import eu.velromex.library.repository.repos.SystemRepository
import eu.velromex.library.usecase.usecases.AdvertiseInteractor
import eu.velromex.library.usecase.usecases.AdvertiseUseCase
import eu.velromex.library.usecase.usecases.ClientAccountInteractor
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.ClientOrderInteractor
import eu.velromex.library.usecase.usecases.ClientOrderUseCase
import eu.velromex.library.usecase.usecases.ClientTransferInteractor
import eu.velromex.library.usecase.usecases.ClientTransferUseCase
import eu.velromex.library.usecase.usecases.DriverAccountInteractor
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderInteractor
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.usecase.usecases.DriverTransferInteractor
import eu.velromex.library.usecase.usecases.DriverTransferUseCase
import eu.velromex.library.usecase.usecases.SystemServicesInteractor
import eu.velromex.library.usecase.usecases.SystemServicesUseCase

/**
 * Dagger does not inject the config here. The providers read it from this field, so the module
 * must be constructed with it.
 */
@Module
open class UseCaseModule(
  private val velroMexConfig: VelroMexConfig
) {

  //<editor-fold desc="Driver Usecases">
  @Provides
  @UseCaseScope
  fun providesDriverAccountUseCase(driverAccountRepository: DriverAccountRepository, driverOrderRepository: DriverOrderRepository): DriverAccountUseCase {
    // Named arguments fix which repository goes to which constructor parameter. That is why the
    // differing parameter order between this provider's signature and the next one does not
    // matter.
    return DriverAccountInteractor(
      velroMexConfig = velroMexConfig,
      driverAccountRepository = driverAccountRepository,
      driverOrderRepository = driverOrderRepository
    )
  }

  /**
   * Changing a provider's parameter list changes what the component graph must be able to supply.
   * Any repository type with no binding makes Dagger fail at compile time.
   */
  @Provides
  @UseCaseScope
  fun providesDriverOrderUseCase(
    driverOrderRepository: DriverOrderRepository,
    driverAccountRepository: DriverAccountRepository
  ): DriverOrderUseCase {
    return DriverOrderInteractor(
      velroMexConfig = velroMexConfig,
      driverOrderRepository = driverOrderRepository,
      driverAccountRepository = driverAccountRepository
    )
  }

  @Provides
  @UseCaseScope
  fun providesDriverTransferUseCase(
    driverOrderRepository: DriverOrderRepository,
    driverAccountRepository: DriverAccountRepository,
    driverTransferRepository: DriverTransferRepository
  ): DriverTransferUseCase {
    // This is the only driver use case given DriverTransferRepository, in addition to the order
    // and account repositories.
    return DriverTransferInteractor(
      velroMexConfig = velroMexConfig,
      driverOrderRepository = driverOrderRepository,
      driverAccountRepository = driverAccountRepository,
      driverTransferRepository = driverTransferRepository
    )
  }
  //</editor-fold>

  //<editor-fold desc="Client Usecases">
  @Provides
  @UseCaseScope
  fun providesClientAccountUseCase(
    clientOrderRepository: ClientOrderRepository,
    clientAccountRepository: ClientAccountRepository
  ): ClientAccountUseCase {
    // The client account and client order interactors receive the same two repositories; only the
    // constructed class differs.
    return ClientAccountInteractor(
      velroMexConfig = velroMexConfig,
      clientOrderRepository = clientOrderRepository,
      clientAccountRepository = clientAccountRepository
    )
  }

  @Provides
  @UseCaseScope
  fun providesClientOrderUseCase(
    clientOrderRepository: ClientOrderRepository,
    clientAccountRepository: ClientAccountRepository
  ): ClientOrderUseCase {
    return ClientOrderInteractor(
      velroMexConfig = velroMexConfig,
      clientOrderRepository = clientOrderRepository,
      clientAccountRepository = clientAccountRepository
    )
  }

  @Provides
  @UseCaseScope
  fun providesClientTransferUseCase(
    clientOrderRepository: ClientOrderRepository,
    clientAccountRepository: ClientAccountRepository,
    clientTransferRepository: ClientTransferRepository
  ): ClientTransferUseCase {
    // Mirrors the driver side: the client transfer interactor alone receives
    // ClientTransferRepository alongside the client order and account repositories.
    return ClientTransferInteractor(
      velroMexConfig = velroMexConfig,
      clientOrderRepository = clientOrderRepository,
      clientAccountRepository = clientAccountRepository,
      clientTransferRepository = clientTransferRepository
    )
  }
  //</editor-fold>

  @Provides
  @UseCaseScope
  fun providesSystemUseCase(
    systemRepository: SystemRepository
  ): SystemServicesUseCase {
    // Unlike the others, this use case is built without velroMexConfig.
    return SystemServicesInteractor(systemRepository = systemRepository)
  }

  @Provides
  @UseCaseScope
  fun providesAdvertiseUseCase(advertiseRepository: AdvertiseRepository): AdvertiseUseCase {
    // Also built without velroMexConfig.
    return AdvertiseInteractor(advertiseRepository = advertiseRepository)
  }
}
