/*
 * Creates ClientOrderInteractor objects for Dagger through its Factory interface. The config,
 * client-order repository and client-account repository providers are captured once in final
 * fields. Every get() pulls a fresh value from each provider and forwards all three to
 * newInstance, which simply invokes the interactor constructor. The static create mirrors the
 * constructor. The dependency types and their order match ClientAccountInteractor_Factory above,
 * although the two build different interactors.
 */
package eu.velromex.library.usecase.usecases;

import dagger.internal.Factory;

import eu.velromex.library.di.VelroMexConfig;
import eu.velromex.library.repository.repos.ClientAccountRepository;
import eu.velromex.library.repository.repos.ClientOrderRepository;

import javax.inject.Provider;

public final class ClientOrderInteractor_Factory implements Factory<ClientOrderInteractor> {
  private final Provider<VelroMexConfig> velroMexConfigProvider;

  private final Provider<ClientOrderRepository> clientOrderRepositoryProvider;

  private final Provider<ClientAccountRepository> clientAccountRepositoryProvider;

  /**
   * Nothing is checked here, so passing a null provider only surfaces as a NullPointerException
   * when get() runs.
   */
  public ClientOrderInteractor_Factory(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider) {
    this.velroMexConfigProvider = velroMexConfigProvider;
    this.clientOrderRepositoryProvider = clientOrderRepositoryProvider;
    this.clientAccountRepositoryProvider = clientAccountRepositoryProvider;
  }

  @Override
  public ClientOrderInteractor get() {
    // No instance is cached, so two get() calls yield two interactors; whether they share
    // repositories is decided by the providers.
    return newInstance(velroMexConfigProvider.get(), clientOrderRepositoryProvider.get(), clientAccountRepositoryProvider.get());
  }

  public static ClientOrderInteractor_Factory create(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider) {
    return new ClientOrderInteractor_Factory(velroMexConfigProvider, clientOrderRepositoryProvider, clientAccountRepositoryProvider);
  }

  public static ClientOrderInteractor newInstance(VelroMexConfig velroMexConfig,
      ClientOrderRepository clientOrderRepository,
      ClientAccountRepository clientAccountRepository) {
    return new ClientOrderInteractor(velroMexConfig, clientOrderRepository, clientAccountRepository);
  }
}
