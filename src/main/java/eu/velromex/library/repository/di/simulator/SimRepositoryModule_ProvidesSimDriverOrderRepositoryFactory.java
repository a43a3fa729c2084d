/*
 * Builds a SimDriverOrderRepository for a Dagger graph from a module and five providers: driver
 * order service, driver account storage, location, telephony info and root inspection.
 * Construction only stores these references. Each get call resolves all five in declaration order
 * and passes them through the static providesSimDriverOrderRepository, which invokes the module's
 * method and fails on a null result. No repository is held between calls, so each get reaches the
 * module again.
 */
package eu.velromex.library.repository.di.simulator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.DriverOrderService;
import eu.velromex.library.repository.repos.simulator.SimDriverOrderRepository;
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage;
import eu.velromex.library.system.location.LocationService;
import eu.velromex.library.system.rootinspector.RootInspectorService;
import eu.velromex.library.system.telephony.TelephonyInfoService;

import javax.inject.Provider;

public final class SimRepositoryModule_ProvidesSimDriverOrderRepositoryFactory implements Factory<SimDriverOrderRepository> {
  private final SimRepositoryModule module;

  private final Provider<DriverOrderService> driverOrderServiceProvider;

  private final Provider<DriverAccountStorage> driverAccountStorageProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<TelephonyInfoService> telephonyServiceProvider;

  private final Provider<RootInspectorService> rootInspectorServiceProvider;

  /**
   * No argument is checked here, so a null provider only surfaces as a NullPointerException when
   * get dereferences it.
   */
  public SimRepositoryModule_ProvidesSimDriverOrderRepositoryFactory(
      SimRepositoryModule module,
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

  /**
   * Every call asks all five providers afresh. Whether they return shared or new objects depends
   * on their own bindings, not on this class. A provider that throws ends the call before the
   * module is reached.
   */
  @Override
  public SimDriverOrderRepository get() {
    return
        providesSimDriverOrderRepository(
            module,
            driverOrderServiceProvider.get(),
            driverAccountStorageProvider.get(),
            locationServiceProvider.get(),
            telephonyServiceProvider.get(),
            rootInspectorServiceProvider.get());
  }

  /**
   * This is the static equivalent of the constructor, with the same parameters in the same order.
   */
  public static SimRepositoryModule_ProvidesSimDriverOrderRepositoryFactory create(
      SimRepositoryModule module,
      Provider<DriverOrderService> driverOrderServiceProvider,
      Provider<DriverAccountStorage> driverAccountStorageProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<TelephonyInfoService> telephonyServiceProvider,
      Provider<RootInspectorService> rootInspectorServiceProvider) {
    return new SimRepositoryModule_ProvidesSimDriverOrderRepositoryFactory(
        module,
        driverOrderServiceProvider,
        driverAccountStorageProvider,
        locationServiceProvider,
        telephonyServiceProvider,
        rootInspectorServiceProvider);
  }

  /**
   * This builds the repository straight from instances, with no providers involved.
   * checkNotNullFromProvides throws NullPointerException if the module returns null, and otherwise
   * returns the value unchanged.
   */
  public static SimDriverOrderRepository providesSimDriverOrderRepository(
      SimRepositoryModule instance,
      DriverOrderService driverOrderService,
      DriverAccountStorage driverAccountStorage,
      LocationService locationService,
      TelephonyInfoService telephonyService,
      RootInspectorService rootInspectorService) {
    return Preconditions.checkNotNullFromProvides(instance.providesSimDriverOrderRepository(
        driverOrderService,
        driverAccountStorage,
        locationService,
        telephonyService,
        rootInspectorService));
  }
}
