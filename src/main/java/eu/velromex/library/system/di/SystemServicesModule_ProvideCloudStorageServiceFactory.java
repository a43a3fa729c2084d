/*
 * Lets the module's cloud storage method be used as a Factory. get() delegates to the static
 * helper, which calls the module and turns a null result into a NullPointerException.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.cloudstorage.CloudStorageService;

public final class SystemServicesModule_ProvideCloudStorageServiceFactory implements Factory<CloudStorageService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvideCloudStorageServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public CloudStorageService get() {
    return provideCloudStorageService(module);
  }

  public static SystemServicesModule_ProvideCloudStorageServiceFactory create(
      SystemServicesModule module) {
    return new SystemServicesModule_ProvideCloudStorageServiceFactory(module);
  }

  /**
   * The system component calls this helper directly, with no factory instance and no caching.
   */
  public static CloudStorageService provideCloudStorageService(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudStorageService());
  }
}
