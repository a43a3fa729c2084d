/*
 * Supplies a SimDriverOrderUseCase. The Factory object holds the module with an order provider and
 * an account provider, and get() resolves both and builds through the static
 * providesSimDriverOrderUseCase. DaggerSimUseCaseComponent calls that static method directly,
 * passing the order repository before the account repository. All construction happens in the
 * module's provides method, whose result must not be null.
 */
package eu.velromex.library.usecase.di.simulator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.simulator.SimDriverAccountRepository;
import eu.velromex.library.repository.repos.simulator.SimDriverOrderRepository;
import eu.velromex.library.usecase.usecases.simulator.SimDriverOrderUseCase;

import javax.inject.Provider;

public final class SimUseCaseModule_ProvidesSimDriverOrderUseCaseFactory implements Factory<SimDriverOrderUseCase> {
  private final SimUseCaseModule module;

  private final Provider<SimDriverOrderRepository> driverOrderRepositoryProvider;

  private final Provider<SimDriverAccountRepository> driverAccountRepositoryProvider;

  public SimUseCaseModule_ProvidesSimDriverOrderUseCaseFactory(SimUseCaseModule module,
      Provider<SimDriverOrderRepository> driverOrderRepositoryProvider,
      Provider<SimDriverAccountRepository> driverAccountRepositoryProvider) {
    this.module = module;
    this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
    this.driverAccountRepositoryProvider = driverAccountRepositoryProvider;
  }

  @Override
  public SimDriverOrderUseCase get() {
    // The order provider is called before the account provider. Nothing is memoised, so each get()
    // produces a fresh build.
    return providesSimDriverOrderUseCase(module, driverOrderRepositoryProvider.get(), driverAccountRepositoryProvider.get());
  }

  /**
   * Same effect as the constructor, with no validation of the module or providers.
   */
  public static SimUseCaseModule_ProvidesSimDriverOrderUseCaseFactory create(SimUseCaseModule module,
      Provider<SimDriverOrderRepository> driverOrderRepositoryProvider,
      Provider<SimDriverAccountRepository> driverAccountRepositoryProvider) {
    return new SimUseCaseModule_ProvidesSimDriverOrderUseCaseFactory(module, driverOrderRepositoryProvider, driverAccountRepositoryProvider);
  }

  public static SimDriverOrderUseCase providesSimDriverOrderUseCase(SimUseCaseModule instance,
      SimDriverOrderRepository driverOrderRepository,
      SimDriverAccountRepository driverAccountRepository) {
    // If the module method returns null, this throws NullPointerException rather than handing null
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesSimDriverOrderUseCase(driverOrderRepository, driverAccountRepository));
  }
}
