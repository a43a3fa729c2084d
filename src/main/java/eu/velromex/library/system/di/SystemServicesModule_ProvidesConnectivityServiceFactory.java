/*
 * Lets the module's connectivity method be used as a Factory. get() forwards to the static helper,
 * which calls the module and throws NullPointerException if it returns null.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.connectivity.ConnectivityService;

public final class SystemServicesModule_ProvidesConnectivityServiceFactory implements Factory<ConnectivityService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesConnectivityServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityService get() {
    return providesConnectivityService(module);
  }

  public static SystemServicesModule_ProvidesConnectivityServiceFactory create(
      SystemServicesModule module) {
    return new SystemServicesModule_ProvidesConnectivityServiceFactory(module);
  }

  /**
   * The system component calls this directly on each getConnectivityService call, so no instance
   * is cached here.
   */
  public static ConnectivityService providesConnectivityService(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesConnectivityService());
  }
}
