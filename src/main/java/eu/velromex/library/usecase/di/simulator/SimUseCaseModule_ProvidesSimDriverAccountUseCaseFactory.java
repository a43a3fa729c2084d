/*
 * Supplies a SimDriverAccountUseCase. A Factory object stores the module and providers for the
 * account and order repositories, and each get() resolves both providers and builds through the
 * static providesSimDriverAccountUseCase. DaggerSimUseCaseComponent skips the object and calls
 * that static method with repositories it has already fetched and null-checked. Either way, the
 * module's provides method does the building and a null return is rejected.
 */
package eu.velromex.library.usecase.di.simulator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.simulator.SimDriverAccountRepository;
import eu.velromex.library.repository.repos.simulator.SimDriverOrderRepository;
import eu.velromex.library.usecase.usecases.simulator.SimDriverAccountUseCase;

import javax.inject.Provider;

public final class SimUseCaseModule_ProvidesSimDriverAccountUseCaseFactory implements Factory<SimDriverAccountUseCase> {
  private final SimUseCaseModule module;

  private final Provider<SimDriverAccountRepository> driverAccountRepositoryProvider;

  private final Provider<SimDriverOrderRepository> driverOrderRepositoryProvider;

  public SimUseCaseModule_ProvidesSimDriverAccountUseCaseFactory(SimUseCaseModule module,
      Provider<SimDriverAccountRepository> driverAccountRepositoryProvider,
      Provider<SimDriverOrderRepository> driverOrderRepositoryProvider) {
    this.module = module;
    this.driverAccountRepositoryProvider = driverAccountRepositoryProvider;
    this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
  }

  @Override
  public SimDriverAccountUseCase get() {
    // The account repository is requested first and the order repository second, matching the
    // module method's parameters. Repeated get() calls resolve the providers and build again.
    return providesSimDriverAccountUseCase(module, driverAccountRepositoryProvider.get(), driverOrderRepositoryProvider.get());
  }

  /**
   * Forwards to the constructor unchanged and adds no null checks.
   */
  public static SimUseCaseModule_ProvidesSimDriverAccountUseCaseFactory create(SimUseCaseModule module,
      Provider<SimDriverAccountRepository> driverAccountRepositoryProvider,
      Provider<SimDriverOrderRepository> driverOrderRepositoryProvider) {
    return new SimUseCaseModule_ProvidesSimDriverAccountUseCaseFactory(module, driverAccountRepositoryProvider, driverOrderRepositoryProvider);
  }

  public static SimDriverAccountUseCase providesSimDriverAccountUseCase(SimUseCaseModule instance,
      SimDriverAccountRepository driverAccountRepository,
      SimDriverOrderRepository driverOrderRepository) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.providesSimDriverAccountUseCase(driverAccountRepository, driverOrderRepository));
  }
}
