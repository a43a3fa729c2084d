/*
 * Provides a DriverOrderUseCase built by UseCaseModule.providesDriverOrderUseCase from a driver
 * order repository and a driver account repository, in that order. get() resolves the two
 * Providers and delegates to the static providesDriverOrderUseCase. DaggerUseCaseComponent skips
 * the Providers and calls that static method with repositories from its RepositoryComponent,
 * passed in the same order.
 */
package eu.velromex.library.usecase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.DriverAccountRepository;
import eu.velromex.library.repository.repos.DriverOrderRepository;
import eu.velromex.library.usecase.usecases.DriverOrderUseCase;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesDriverOrderUseCaseFactory implements Factory<DriverOrderUseCase> {
  private final UseCaseModule module;

  private final Provider<DriverOrderRepository> driverOrderRepositoryProvider;

  private final Provider<DriverAccountRepository> driverAccountRepositoryProvider;

  public UseCaseModule_ProvidesDriverOrderUseCaseFactory(UseCaseModule module,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider) {
    this.module = module;
    this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
    this.driverAccountRepositoryProvider = driverAccountRepositoryProvider;
  }

  @Override
  public DriverOrderUseCase get() {
    // The order repository is fetched first, then the account repository; each call fetches both
    // again and asks the module for a new result.
    return providesDriverOrderUseCase(module, driverOrderRepositoryProvider.get(), driverAccountRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidesDriverOrderUseCaseFactory create(UseCaseModule module,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider) {
    return new UseCaseModule_ProvidesDriverOrderUseCaseFactory(module, driverOrderRepositoryProvider, driverAccountRepositoryProvider);
  }

  public static DriverOrderUseCase providesDriverOrderUseCase(UseCaseModule module,
      DriverOrderRepository driverOrderRepository,
      DriverAccountRepository driverAccountRepository) {
    // A null from the module is turned into NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(module.providesDriverOrderUseCase(driverOrderRepository, driverAccountRepository));
  }
}
