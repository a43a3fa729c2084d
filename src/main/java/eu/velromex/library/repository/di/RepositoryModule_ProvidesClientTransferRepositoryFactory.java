/*
 * Produces a ClientTransferRepository from client account storage and a client transfer network
 * service. get resolves the storage provider first, then the service provider, and passes both to
 * the static method. The static method calls RepositoryModule.providesClientTransferRepository and
 * rejects a null result.
 */
package eu.velromex.library.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.ClientTransferService;
import eu.velromex.library.repository.repos.ClientTransferRepository;
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesClientTransferRepositoryFactory implements Factory<ClientTransferRepository> {
  private final RepositoryModule module;

  /**
   * Storage comes before the service in the fields, the parameters and the module call, unlike the
   * client order factory, where the service comes first.
   */
  private final Provider<ClientAccountStorage> clientAccountStorageProvider;

  private final Provider<ClientTransferService> clientTransferServiceProvider;

  public RepositoryModule_ProvidesClientTransferRepositoryFactory(RepositoryModule module,
      Provider<ClientAccountStorage> clientAccountStorageProvider,
      Provider<ClientTransferService> clientTransferServiceProvider) {
    // Stores the references as given; nothing is resolved until get.
    this.module = module;
    this.clientAccountStorageProvider = clientAccountStorageProvider;
    this.clientTransferServiceProvider = clientTransferServiceProvider;
  }

  @Override
  public ClientTransferRepository get() {
    // Resolves both providers on every call and passes them in the same storage-then-service
    // order.
    return providesClientTransferRepository(module, clientAccountStorageProvider.get(), clientTransferServiceProvider.get());
  }

  public static RepositoryModule_ProvidesClientTransferRepositoryFactory create(
      RepositoryModule module,
      Provider<ClientAccountStorage> clientAccountStorageProvider,
      Provider<ClientTransferService> clientTransferServiceProvider) {
    return new RepositoryModule_ProvidesClientTransferRepositoryFactory(module, clientAccountStorageProvider, clientTransferServiceProvider);
  }

  public static ClientTransferRepository providesClientTransferRepository(RepositoryModule module,
      ClientAccountStorage clientAccountStorage,
      ClientTransferService clientTransferService) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providesClientTransferRepository(clientAccountStorage, clientTransferService));
  }
}
