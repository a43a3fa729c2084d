/*
 * Produces ClientTransferInteractor objects for Dagger's Factory contract. It holds four
 * javax.inject Providers, one each for the config and the order, account and transfer
 * repositories, and these are set once and read on every get(). Each get() fetches one value from
 * every provider in declaration order and passes the values to newInstance, which calls the
 * interactor constructor. The static create is an alternative to the public constructor.
 * newInstance also serves callers that already have all four dependencies and want no providers
 * involved.
 */
package eu.velromex.library.usecase.usecases;

import dagger.internal.Factory;

import eu.velromex.library.di.VelroMexConfig;
import eu.velromex.library.repository.repos.ClientAccountRepository;
import eu.velromex.library.repository.repos.ClientOrderRepository;
import eu.velromex.library.repository.repos.ClientTransferRepository;

import javax.inject.Provider;

public final class ClientTransferInteractor_Factory implements Factory<ClientTransferInteractor> {
  private final Provider<VelroMexConfig> velroMexConfigProvider;

  private final Provider<ClientOrderRepository> clientOrderRepositoryProvider;

  private final Provider<ClientAccountRepository> clientAccountRepositoryProvider;

  private final Provider<ClientTransferRepository> clientTransferRepositoryProvider;

  /**
   * A null provider is accepted here and fails with a NullPointerException only when get() calls
   * it.
   */
  public ClientTransferInteractor_Factory(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider,
      Provider<ClientTransferRepository> clientTransferRepositoryProvider) {
    this.velroMexConfigProvider = velroMexConfigProvider;
    this.clientOrderRepositoryProvider = clientOrderRepositoryProvider;
    this.clientAccountRepositoryProvider = clientAccountRepositoryProvider;
    this.clientTransferRepositoryProvider = clientTransferRepositoryProvider;
  }

  @Override
  public ClientTransferInteractor get() {
    // The arguments are evaluated left to right, so the config provider runs before the order,
    // account and transfer repository providers. Any exception from one of them stops the later
    // ones from being asked.
    return newInstance(velroMexConfigProvider.get(), clientOrderRepositoryProvider.get(), clientAccountRepositoryProvider.get(), clientTransferRepositoryProvider.get());
  }

  public static ClientTransferInteractor_Factory create(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider,
      Provider<ClientTransferRepository> clientTransferRepositoryProvider) {
    return new ClientTransferInteractor_Factory(velroMexConfigProvider, clientOrderRepositoryProvider, clientAccountRepositoryProvider, clientTransferRepositoryProvider);
  }

  public static ClientTransferInteractor newInstance(VelroMexConfig velroMexConfig,
      ClientOrderRepository clientOrderRepository,
      ClientAccountRepository clientAccountRepository,
      ClientTransferRepository clientTransferRepository) {
    // The argument order must match the ClientTransferInteractor constructor. Because the four
    // parameter types differ, a mismatch fails to compile.
    return new ClientTransferInteractor(velroMexConfig, clientOrderRepository, clientAccountRepository, clientTransferRepository);
  }
}
