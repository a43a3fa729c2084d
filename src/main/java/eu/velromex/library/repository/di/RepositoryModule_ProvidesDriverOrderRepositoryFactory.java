/*
 * Supplies a DriverOrderRepository by taking one instance from each of five dependency providers
 * and handing them to RepositoryModule.providesDriverOrderRepository. The static create method and
 * the constructor only store the module and providers, so nothing is resolved until get() runs.
 * get() resolves the providers and delegates to the static providesDriverOrderRepository. A
 * component that already holds the instances can call that static method directly. That static
 * path turns a null result from the module into an exception rather than passing it on.
 */
package eu.velromex.library.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.DriverOrderService;
import eu.velromex.library.repository.repos.DriverOrderRepository;
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage;
import eu.velromex.library.system.location.LocationService;
import eu.velromex.library.system.rootinspector.RootInspectorService;
import eu.velromex.library.system.telephony.TelephonyInfoService;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesDriverOrderRepositoryFactory implements Factory<DriverOrderRepository> {
  /**
   * Module whose providesDriverOrderRepository method builds the result; the same instance is used
   * on every get() call.
   */
  private final RepositoryModule module;

  private final Provider<DriverOrderService> driverOrderServiceProvider;

  private final Provider<DriverAccountStorage> driverAccountStorageProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<TelephonyInfoService> telephonyServiceProvider;

  private final Provider<RootInspectorService> rootInspectorServiceProvider;

  public RepositoryModule_ProvidesDriverOrderRepositoryFactory(RepositoryModule module,
      Provider<DriverOrderService> driverOrderServiceProvider,
      Provider<DriverAccountStorage> driverAccountStorageProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<TelephonyInfoService> telephonyServiceProvider,
      Provider<RootInspectorService> rootInspectorServiceProvider) {
    this.module = module;
    this.driverOrderServiceProvider = driverOrderServiceProvider;
    this.driverAccountStorageProvider = driverAccountStorageProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.telephonyServiceProvider = telephonyServiceProvider;
    this.rootInspectorServiceProvider = rootInspectorServiceProvider;
  }

  @Override
  public DriverOrderRepository get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order;
    // if one throws, the later providers and the module method are not called. No result is cached
    // here, so each get() repeats all five lookups.
    return providesDriverOrderRepository(module, driverOrderServiceProvider.get(), driverAccountStorageProvider.get(), locationServiceProvider.get(), telephonyServiceProvider.get(), rootInspectorServiceProvider.get());
  }

  public static RepositoryModule_ProvidesDriverOrderRepositoryFactory create(RepositoryModule module,
      Provider<DriverOrderService> driverOrderServiceProvider,
      Provider<DriverAccountStorage> driverAccountStorageProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<TelephonyInfoService> telephonyServiceProvider,
      Provider<RootInspectorService> rootInspectorServiceProvider) {
    return new RepositoryModule_ProvidesDriverOrderRepositoryFactory(module, driverOrderServiceProvider, driverAccountStorageProvider, locationServiceProvider, telephonyServiceProvider, rootInspectorServiceProvider);
  }

  public static DriverOrderRepository providesDriverOrderRepository(RepositoryModule module,
      DriverOrderService driverOrderService, DriverAccountStorage driverAccountStorage,
      LocationService locationService, TelephonyInfoService telephonyService,
      RootInspectorService rootInspectorService) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null from this path.
    return Preconditions.checkNotNullFromProvides(module.providesDriverOrderRepository(driverOrderService, driverAccountStorage, locationService, telephonyService, rootInspectorService));
  }
}
