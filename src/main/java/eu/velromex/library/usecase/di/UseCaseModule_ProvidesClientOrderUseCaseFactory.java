/*
 * Creates ClientOrderUseCase objects through UseCaseModule.providesClientOrderUseCase, which needs
 * the client order and client account repositories. The two Providers are stored at construction
 * and only queried inside get(), so constructing the factory touches no repository. The static
 * method holds the shared logic used by both this factory and DaggerUseCaseComponent.
 */
package eu.velromex.library.usecase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.ClientAccountRepository;
import eu.velromex.library.repository.repos.ClientOrderRepository;
import eu.velromex.library.usecase.usecases.ClientOrderUseCase;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesClientOrderUseCaseFactory implements Factory<ClientOrderUseCase> {
  private final UseCaseModule module;

  private final Provider<ClientOrderRepository> clientOrderRepositoryProvider;

  private final Provider<ClientAccountRepository> clientAccountRepositoryProvider;

  public UseCaseModule_ProvidesClientOrderUseCaseFactory(UseCaseModule module,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider) {
    this.module = module;
    this.clientOrderRepositoryProvider = clientOrderRepositoryProvider;
    this.clientAccountRepositoryProvider = clientAccountRepositoryProvider;
  }

  @Override
  public ClientOrderUseCase get() {
    // Both providers are queried on every call, order repository first, and the module is asked
    // afresh each time, so this factory hands out no shared instance of its own.
    return providesClientOrderUseCase(module, clientOrderRepositoryProvider.get(), clientAccountRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidesClientOrderUseCaseFactory create(UseCaseModule module,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider) {
    return new UseCaseModule_ProvidesClientOrderUseCaseFactory(module, clientOrderRepositoryProvider, clientAccountRepositoryProvider);
  }

  public static ClientOrderUseCase providesClientOrderUseCase(UseCaseModule module,
      ClientOrderRepository clientOrderRepository, ClientAccountRepository clientAccountRepository) {
    // checkNotNullFromProvides stops a null use case from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesClientOrderUseCase(clientOrderRepository, clientAccountRepository));
  }
}
