/*
 * Builds a SimClientOrderRepository for a Dagger graph from a module and three providers: the
 * order service, the account storage and the location service. The providers are only stored at
 * construction. Each get call resolves all three in declaration order and passes the values
 * through the static providesSimClientOrderRepository, which calls the module's method and rejects
 * a null result. No result is kept between get calls.
 */
package eu.velromex.library.repository.di.simulator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.ClientOrderService;
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepository;
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage;
import eu.velromex.library.system.location.LocationService;

import javax.inject.Provider;

public final class SimRepositoryModule_ProvidesSimClientOrderRepositoryFactory implements Factory<SimClientOrderRepository> {
  private final SimRepositoryModule module;

  private final Provider<ClientOrderService> clientOrderServiceProvider;

  private final Provider<ClientAccountStorage> clientAccountStorageProvider;

  private final Provider<LocationService> locationServiceProvider;

  /**
   * The providers are stored without being called, so a missing or failing binding only shows up
   * when get runs.
   */
  public SimRepositoryModule_ProvidesSimClientOrderRepositoryFactory(
      SimRepositoryModule module,
      Provider<ClientOrderService> clientOrderServiceProvider,
      Provider<ClientAccountStorage> clientAccountStorageProvider,
      Provider<LocationService> locationServiceProvider) {
    this.module = module;
    this.clientOrderServiceProvider = clientOrderServiceProvider;
    this.clientAccountStorageProvider = clientAccountStorageProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public SimClientOrderRepository get() {
    return
        providesSimClientOrderRepository(
            module,
            clientOrderServiceProvider.get(),
            clientAccountStorageProvider.get(),
            locationServiceProvider.get());
  }

  /**
   * This is the static counterpart of the constructor and takes the same arguments in the same
   * order.
   */
  public static SimRepositoryModule_ProvidesSimClientOrderRepositoryFactory create(
      SimRepositoryModule module,
      Provider<ClientOrderService> clientOrderServiceProvider,
      Provider<ClientAccountStorage> clientAccountStorageProvider,
      Provider<LocationService> locationServiceProvider) {
    return new SimRepositoryModule_ProvidesSimClientOrderRepositoryFactory(
        module,
        clientOrderServiceProvider,
        clientAccountStorageProvider,
        locationServiceProvider);
  }

  /**
   * This works with plain instances and no providers. checkNotNullFromProvides throws
   * NullPointerException if the module returns null, and otherwise passes the repository through
   * unchanged.
   */
  public static SimClientOrderRepository providesSimClientOrderRepository(
      SimRepositoryModule instance,
      ClientOrderService clientOrderService,
      ClientAccountStorage clientAccountStorage,
      LocationService locationService) {
    return Preconditions.checkNotNullFromProvides(instance.providesSimClientOrderRepository(
        clientOrderService,
        clientAccountStorage,
        locationService));
  }
}
