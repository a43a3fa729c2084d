/*
 * Lets the module's location method be used as a Factory. The system component builds it through
 * create and wraps it in DoubleCheck, so its get() runs only once per component.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.location.LocationService;

public final class SystemServicesModule_ProvidesLocationServiceFactory implements Factory<LocationService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesLocationServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public LocationService get() {
    return providesLocationService(module);
  }

  public static SystemServicesModule_ProvidesLocationServiceFactory create(
      SystemServicesModule module) {
    return new SystemServicesModule_ProvidesLocationServiceFactory(module);
  }

  public static LocationService providesLocationService(SystemServicesModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationService());
  }
}
