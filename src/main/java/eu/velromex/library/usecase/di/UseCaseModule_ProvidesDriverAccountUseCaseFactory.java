/*
 * Supplies DriverAccountUseCase by passing a driver account repository and a driver order
 * repository to UseCaseModule.providesDriverAccountUseCase. Unlike the driver order factory, the
 * account repository comes first here. get() draws both repositories from their Providers and
 * routes them through the static providesDriverAccountUseCase, the same method
 * DaggerUseCaseComponent calls directly.
 */
package eu.velromex.library.usecase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.DriverAccountRepository;
import eu.velromex.library.repository.repos.DriverOrderRepository;
import eu.velromex.library.usecase.usecases.DriverAccountUseCase;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesDriverAccountUseCaseFactory implements Factory<DriverAccountUseCase> {
  private final UseCaseModule module;

  private final Provider<DriverAccountRepository> driverAccountRepositoryProvider;

  private final Provider<DriverOrderRepository> driverOrderRepositoryProvider;

  public UseCaseModule_ProvidesDriverAccountUseCaseFactory(UseCaseModule module,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider) {
    this.module = module;
    this.driverAccountRepositoryProvider = driverAccountRepositoryProvider;
    this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
  }

  @Override
  public DriverAccountUseCase get() {
    // The account provider is queried before the order provider. No result is stored, so every
    // call goes back to both providers and the module.
    return providesDriverAccountUseCase(module, driverAccountRepositoryProvider.get(), driverOrderRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidesDriverAccountUseCaseFactory create(UseCaseModule module,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider) {
    return new UseCaseModule_ProvidesDriverAccountUseCaseFactory(module, driverAccountRepositoryProvider, driverOrderRepositoryProvider);
  }

  public static DriverAccountUseCase providesDriverAccountUseCase(UseCaseModule module,
      DriverAccountRepository driverAccountRepository,
      DriverOrderRepository driverOrderRepository) {
    // A null from providesDriverAccountUseCase surfaces as NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.providesDriverAccountUseCase(driverAccountRepository, driverOrderRepository));
  }
}
