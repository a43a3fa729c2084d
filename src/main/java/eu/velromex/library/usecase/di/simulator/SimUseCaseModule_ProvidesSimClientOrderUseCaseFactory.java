/*
 * Supplies a SimClientOrderUseCase either from a Factory object or from the static
 * providesSimClientOrderUseCase. The Factory object holds the module plus an order provider and an
 * account provider and resolves both on each get(). The static method takes ready repositories,
 * and DaggerSimUseCaseComponent calls it directly. Both routes call the module's provides method
 * with the order repository first and fail on a null result.
 */
package eu.velromex.library.usecase.di.simulator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.simulator.SimClientAccountRepository;
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepository;
import eu.velromex.library.usecase.usecases.simulator.SimClientOrderUseCase;

import javax.inject.Provider;

public final class SimUseCaseModule_ProvidesSimClientOrderUseCaseFactory implements Factory<SimClientOrderUseCase> {
  private final SimUseCaseModule module;

  private final Provider<SimClientOrderRepository> clientOrderRepositoryProvider;

  private final Provider<SimClientAccountRepository> clientAccountRepositoryProvider;

  public SimUseCaseModule_ProvidesSimClientOrderUseCaseFactory(SimUseCaseModule module,
      Provider<SimClientOrderRepository> clientOrderRepositoryProvider,
      Provider<SimClientAccountRepository> clientAccountRepositoryProvider) {
    this.module = module;
    this.clientOrderRepositoryProvider = clientOrderRepositoryProvider;
    this.clientAccountRepositoryProvider = clientAccountRepositoryProvider;
  }

  @Override
  public SimClientOrderUseCase get() {
    // The order provider is resolved before the account provider, left to right. No result is
    // stored, so each get() asks both providers again.
    return providesSimClientOrderUseCase(module, clientOrderRepositoryProvider.get(), clientAccountRepositoryProvider.get());
  }

  /**
   * Only wraps the constructor; null arguments are accepted here and would surface only when get()
   * is called.
   */
  public static SimUseCaseModule_ProvidesSimClientOrderUseCaseFactory create(SimUseCaseModule module,
      Provider<SimClientOrderRepository> clientOrderRepositoryProvider,
      Provider<SimClientAccountRepository> clientAccountRepositoryProvider) {
    return new SimUseCaseModule_ProvidesSimClientOrderUseCaseFactory(module, clientOrderRepositoryProvider, clientAccountRepositoryProvider);
  }

  public static SimClientOrderUseCase providesSimClientOrderUseCase(SimUseCaseModule instance,
      SimClientOrderRepository clientOrderRepository,
      SimClientAccountRepository clientAccountRepository) {
    // Throws NullPointerException if the module's provides method yields null, instead of
    // returning that null to the component.
    return Preconditions.checkNotNullFromProvides(instance.providesSimClientOrderUseCase(clientOrderRepository, clientAccountRepository));
  }
}
