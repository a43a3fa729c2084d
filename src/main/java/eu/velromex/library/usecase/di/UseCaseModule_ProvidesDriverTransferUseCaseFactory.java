/*
 * Builds a DriverTransferUseCase from three driver-side repositories, order, account and transfer,
 * via UseCaseModule.providesDriverTransferUseCase. Construction or create() only records the
 * module and the three Providers. get() resolves them in that order and goes through the static
 * providesDriverTransferUseCase, which DaggerUseCaseComponent also invokes with repositories it
 * has null-checked itself. The static method adds its own null check on the module's result.
 */
package eu.velromex.library.usecase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.DriverAccountRepository;
import eu.velromex.library.repository.repos.DriverOrderRepository;
import eu.velromex.library.repository.repos.DriverTransferRepository;
import eu.velromex.library.usecase.usecases.DriverTransferUseCase;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesDriverTransferUseCaseFactory implements Factory<DriverTransferUseCase> {
  private final UseCaseModule module;

  private final Provider<DriverOrderRepository> driverOrderRepositoryProvider;

  private final Provider<DriverAccountRepository> driverAccountRepositoryProvider;

  private final Provider<DriverTransferRepository> driverTransferRepositoryProvider;

  public UseCaseModule_ProvidesDriverTransferUseCaseFactory(UseCaseModule module,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider,
      Provider<DriverTransferRepository> driverTransferRepositoryProvider) {
    this.module = module;
    this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
    this.driverAccountRepositoryProvider = driverAccountRepositoryProvider;
    this.driverTransferRepositoryProvider = driverTransferRepositoryProvider;
  }

  @Override
  public DriverTransferUseCase get() {
    // All three providers are queried on each call, left to right. If one throws, the later ones
    // are not queried and no use case is made.
    return providesDriverTransferUseCase(module, driverOrderRepositoryProvider.get(), driverAccountRepositoryProvider.get(), driverTransferRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidesDriverTransferUseCaseFactory create(UseCaseModule module,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider,
      Provider<DriverTransferRepository> driverTransferRepositoryProvider) {
    return new UseCaseModule_ProvidesDriverTransferUseCaseFactory(module, driverOrderRepositoryProvider, driverAccountRepositoryProvider, driverTransferRepositoryProvider);
  }

  public static DriverTransferUseCase providesDriverTransferUseCase(UseCaseModule module,
      DriverOrderRepository driverOrderRepository,
      DriverAccountRepository driverAccountRepository,
      DriverTransferRepository driverTransferRepository) {
    // Argument order matches the parameters, order, account, transfer; a null use case from the
    // module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesDriverTransferUseCase(driverOrderRepository, driverAccountRepository, driverTransferRepository));
  }
}
