/*
 * Produces a ClientOrderRepository from a client order network service, client account storage and
 * a location service. get resolves the three providers in order and passes their values to the
 * static method. The static method calls RepositoryModule.providesClientOrderRepository and throws
 * NullPointerException if that returns null. The account storage type it uses is the same one the
 * client account and transfer factories use.
 */
package eu.velromex.library.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.ClientOrderService;
import eu.velromex.library.repository.repos.ClientOrderRepository;
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage;
import eu.velromex.library.system.location.LocationService;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesClientOrderRepositoryFactory implements Factory<ClientOrderRepository> {
  private final RepositoryModule module;

  /**
   * Resolved only inside get, and again on every call.
   */
  private final Provider<ClientOrderService> clientOrderServiceProvider;

  private final Provider<ClientAccountStorage> clientAccountStorageProvider;

  private final Provider<LocationService> locationServiceProvider;

  /**
   * Only stores references; no provider is resolved during construction.
   */
  public RepositoryModule_ProvidesClientOrderRepositoryFactory(RepositoryModule module,
      Provider<ClientOrderService> clientOrderServiceProvider,
      Provider<ClientAccountStorage> clientAccountStorageProvider,
      Provider<LocationService> locationServiceProvider) {
    this.module = module;
    this.clientOrderServiceProvider = clientOrderServiceProvider;
    this.clientAccountStorageProvider = clientAccountStorageProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public ClientOrderRepository get() {
    // Order must match the static method's parameters: order service, account storage, location.
    return providesClientOrderRepository(module, clientOrderServiceProvider.get(), clientAccountStorageProvider.get(), locationServiceProvider.get());
  }

  public static RepositoryModule_ProvidesClientOrderRepositoryFactory create(
      RepositoryModule module, Provider<ClientOrderService> clientOrderServiceProvider,
      Provider<ClientAccountStorage> clientAccountStorageProvider,
      Provider<LocationService> locationServiceProvider) {
    // Static counterpart to the constructor.
    return new RepositoryModule_ProvidesClientOrderRepositoryFactory(module, clientOrderServiceProvider, clientAccountStorageProvider, locationServiceProvider);
  }

  public static ClientOrderRepository providesClientOrderRepository(RepositoryModule module,
      ClientOrderService clientOrderService, ClientAccountStorage clientAccountStorage,
      LocationService locationService) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException instead of
    // passing it on.
    return Preconditions.checkNotNullFromProvides(module.providesClientOrderRepository(clientOrderService, clientAccountStorage, locationService));
  }
}
