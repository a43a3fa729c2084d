/*
 * Produces an AdvertiseRepository from an advertise service, a location service and a telephony
 * info service by calling RepositoryModule.providesAdvertiseRepository. Callers holding providers
 * go through get, which resolves the three providers in order; callers holding the values, such as
 * the repository component, call the static method directly. In both paths a null return from the
 * module is turned into a NullPointerException.
 */
package eu.velromex.library.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.AdvertiseService;
import eu.velromex.library.repository.repos.AdvertiseRepository;
import eu.velromex.library.system.location.LocationService;
import eu.velromex.library.system.telephony.TelephonyInfoService;

import javax.inject.Provider;

/**
 * Holds the module and the three providers; a provider is resolved only when get runs, never in
 * the constructor.
 */
public final class RepositoryModule_ProvidesAdvertiseRepositoryFactory implements Factory<AdvertiseRepository> {
  private final RepositoryModule module;

  private final Provider<AdvertiseService> advertiseServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<TelephonyInfoService> telephonyInfoServiceProvider;

  public RepositoryModule_ProvidesAdvertiseRepositoryFactory(RepositoryModule module,
      Provider<AdvertiseService> advertiseServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<TelephonyInfoService> telephonyInfoServiceProvider) {
    this.module = module;
    this.advertiseServiceProvider = advertiseServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.telephonyInfoServiceProvider = telephonyInfoServiceProvider;
  }

  @Override
  public AdvertiseRepository get() {
    // Resolves all three providers on each call, so each get can hand the module newly resolved
    // services.
    return providesAdvertiseRepository(module, advertiseServiceProvider.get(), locationServiceProvider.get(), telephonyInfoServiceProvider.get());
  }

  public static RepositoryModule_ProvidesAdvertiseRepositoryFactory create(RepositoryModule module,
      Provider<AdvertiseService> advertiseServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<TelephonyInfoService> telephonyInfoServiceProvider) {
    // Static alternative to the constructor, taking the same arguments.
    return new RepositoryModule_ProvidesAdvertiseRepositoryFactory(module, advertiseServiceProvider, locationServiceProvider, telephonyInfoServiceProvider);
  }

  public static AdvertiseRepository providesAdvertiseRepository(RepositoryModule module,
      AdvertiseService advertiseService, LocationService locationService,
      TelephonyInfoService telephonyInfoService) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.providesAdvertiseRepository(advertiseService, locationService, telephonyInfoService));
  }
}
