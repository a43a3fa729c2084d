/*
 * Creates a ClientTransferUseCase, the client use case here that needs three repositories: client
 * order, client account and client transfer. The constructor and create() only store the module
 * and the three Providers. get() resolves each provider in that order and forwards the results to
 * the static providesClientTransferUseCase, which calls
 * UseCaseModule.providesClientTransferUseCase and rejects a null result. DaggerUseCaseComponent
 * skips the Providers and calls that static method with repositories it fetched.
 */
package eu.velromex.library.usecase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.ClientAccountRepository;
import eu.velromex.library.repository.repos.ClientOrderRepository;
import eu.velromex.library.repository.repos.ClientTransferRepository;
import eu.velromex.library.usecase.usecases.ClientTransferUseCase;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesClientTransferUseCaseFactory implements Factory<ClientTransferUseCase> {
  private final UseCaseModule module;

  private final Provider<ClientOrderRepository> clientOrderRepositoryProvider;

  private final Provider<ClientAccountRepository> clientAccountRepositoryProvider;

  private final Provider<ClientTransferRepository> clientTransferRepositoryProvider;

  public UseCaseModule_ProvidesClientTransferUseCaseFactory(UseCaseModule module,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider,
      Provider<ClientTransferRepository> clientTransferRepositoryProvider) {
    this.module = module;
    this.clientOrderRepositoryProvider = clientOrderRepositoryProvider;
    this.clientAccountRepositoryProvider = clientAccountRepositoryProvider;
    this.clientTransferRepositoryProvider = clientTransferRepositoryProvider;
  }

  @Override
  public ClientTransferUseCase get() {
    // Order, account, transfer: Java's left-to-right evaluation fixes the sequence of the three
    // get() calls, and each call of this method repeats all three.
    return providesClientTransferUseCase(module, clientOrderRepositoryProvider.get(), clientAccountRepositoryProvider.get(), clientTransferRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidesClientTransferUseCaseFactory create(UseCaseModule module,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider,
      Provider<ClientTransferRepository> clientTransferRepositoryProvider) {
    return new UseCaseModule_ProvidesClientTransferUseCaseFactory(module, clientOrderRepositoryProvider, clientAccountRepositoryProvider, clientTransferRepositoryProvider);
  }

  public static ClientTransferUseCase providesClientTransferUseCase(UseCaseModule module,
      ClientOrderRepository clientOrderRepository, ClientAccountRepository clientAccountRepository,
      ClientTransferRepository clientTransferRepository) {
    // The three arguments reach the module in the same order as declared, and a null return raises
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.providesClientTransferUseCase(clientOrderRepository, clientAccountRepository, clientTransferRepository));
  }
}
