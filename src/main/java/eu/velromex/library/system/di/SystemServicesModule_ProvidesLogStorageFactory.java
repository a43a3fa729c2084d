/*
 * Lets the module's log storage method be used as a Factory; it yields the concrete
 * MinioStorageImplementation type. The static helper calls the module and rejects null with a
 * NullPointerException.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.cloudstorage.MinioStorageImplementation;

public final class SystemServicesModule_ProvidesLogStorageFactory implements Factory<MinioStorageImplementation> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesLogStorageFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public MinioStorageImplementation get() {
    return providesLogStorage(module);
  }

  public static SystemServicesModule_ProvidesLogStorageFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvidesLogStorageFactory(module);
  }

  /**
   * The system component calls this helper directly on each getLogStorage call, so nothing is
   * cached.
   */
  public static MinioStorageImplementation providesLogStorage(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLogStorage());
  }
}
