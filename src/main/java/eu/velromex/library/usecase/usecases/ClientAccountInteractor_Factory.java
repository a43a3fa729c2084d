/*
 * Supplies ClientAccountInteractor objects under Dagger's Factory contract. The constructor, or
 * the static create, stores three javax.inject Providers in final fields, and these are the only
 * state. Each get() asks all three providers for a value and hands the values to newInstance,
 * which calls the interactor constructor. The only call order needed is construction before get().
 * Callers that already hold the config and both repositories can call newInstance directly and
 * skip the providers.
 */
package eu.velromex.library.usecase.usecases;

import dagger.internal.Factory;

import eu.velromex.library.di.VelroMexConfig;
import eu.velromex.library.repository.repos.ClientAccountRepository;
import eu.velromex.library.repository.repos.ClientOrderRepository;

import javax.inject.Provider;

public final class ClientAccountInteractor_Factory implements Factory<ClientAccountInteractor> {
  private final Provider<VelroMexConfig> velroMexConfigProvider;

  private final Provider<ClientOrderRepository> clientOrderRepositoryProvider;

  private final Provider<ClientAccountRepository> clientAccountRepositoryProvider;

  /**
   * The providers are stored without a null check, so a null provider fails with a
   * NullPointerException only when get() first dereferences it.
   */
  public ClientAccountInteractor_Factory(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider) {
    this.velroMexConfigProvider = velroMexConfigProvider;
    this.clientOrderRepositoryProvider = clientOrderRepositoryProvider;
    this.clientAccountRepositoryProvider = clientAccountRepositoryProvider;
  }

  @Override
  public ClientAccountInteractor get() {
    // Java evaluates arguments left to right, so the config is fetched first, then the order
    // repository, then the account repository, and a new interactor comes back on each call.
    return newInstance(velroMexConfigProvider.get(), clientOrderRepositoryProvider.get(), clientAccountRepositoryProvider.get());
  }

  public static ClientAccountInteractor_Factory create(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider) {
    return new ClientAccountInteractor_Factory(velroMexConfigProvider, clientOrderRepositoryProvider, clientAccountRepositoryProvider);
  }

  public static ClientAccountInteractor newInstance(VelroMexConfig velroMexConfig,
      ClientOrderRepository clientOrderRepository,
      ClientAccountRepository clientAccountRepository) {
    return new ClientAccountInteractor(velroMexConfig, clientOrderRepository, clientAccountRepository);
  }
}
