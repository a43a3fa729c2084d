/*
 * Lets the module's file storage method be used as a Factory; it yields the concrete
 * FirebaseStorageImplementation type. The static helper calls the module and rejects null with a
 * NullPointerException.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.cloudstorage.FirebaseStorageImplementation;

public final class SystemServicesModule_ProvidesFileStorageFactory implements Factory<FirebaseStorageImplementation> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesFileStorageFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public FirebaseStorageImplementation get() {
    return providesFileStorage(module);
  }

  public static SystemServicesModule_ProvidesFileStorageFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvidesFileStorageFactory(module);
  }

  /**
   * The system component calls this helper directly, once per getFileStorage call.
   */
  public static FirebaseStorageImplementation providesFileStorage(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFileStorage());
  }
}
