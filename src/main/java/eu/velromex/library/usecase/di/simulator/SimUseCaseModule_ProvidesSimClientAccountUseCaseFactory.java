/*
 * Supplies a SimClientAccountUseCase in two ways. As a Factory object, it keeps the module and two
 * repository providers, and each get() pulls a repository from each provider and builds the use
 * case. Through the static providesSimClientAccountUseCase, it takes the repositories directly,
 * and this is the path DaggerSimUseCaseComponent uses. Both ways end in the module's provides
 * method and reject a null result.
 */
package eu.velromex.library.usecase.di.simulator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.simulator.SimClientAccountRepository;
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepository;
import eu.velromex.library.usecase.usecases.simulator.SimClientAccountUseCase;

import javax.inject.Provider;

public final class SimUseCaseModule_ProvidesSimClientAccountUseCaseFactory implements Factory<SimClientAccountUseCase> {
  private final SimUseCaseModule module;

  private final Provider<SimClientAccountRepository> clientAccountRepositoryProvider;

  private final Provider<SimClientOrderRepository> clientOrderRepositoryProvider;

  public SimUseCaseModule_ProvidesSimClientAccountUseCaseFactory(SimUseCaseModule module,
      Provider<SimClientAccountRepository> clientAccountRepositoryProvider,
      Provider<SimClientOrderRepository> clientOrderRepositoryProvider) {
    this.module = module;
    this.clientAccountRepositoryProvider = clientAccountRepositoryProvider;
    this.clientOrderRepositoryProvider = clientOrderRepositoryProvider;
  }

  @Override
  public SimClientAccountUseCase get() {
    // The account provider is asked before the order provider because Java evaluates arguments
    // left to right. Nothing is cached, so every get() builds a new use case.
    return providesSimClientAccountUseCase(module, clientAccountRepositoryProvider.get(), clientOrderRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor; none of the arguments is checked for null here.
   */
  public static SimUseCaseModule_ProvidesSimClientAccountUseCaseFactory create(SimUseCaseModule module,
      Provider<SimClientAccountRepository> clientAccountRepositoryProvider,
      Provider<SimClientOrderRepository> clientOrderRepositoryProvider) {
    return new SimUseCaseModule_ProvidesSimClientAccountUseCaseFactory(module, clientAccountRepositoryProvider, clientOrderRepositoryProvider);
  }

  public static SimClientAccountUseCase providesSimClientAccountUseCase(SimUseCaseModule instance,
      SimClientAccountRepository clientAccountRepository,
      SimClientOrderRepository clientOrderRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // caller never receives a null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesSimClientAccountUseCase(clientAccountRepository, clientOrderRepository));
  }
}
