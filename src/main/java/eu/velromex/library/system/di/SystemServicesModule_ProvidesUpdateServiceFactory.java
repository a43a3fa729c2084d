/*
 * Produces UpdateService objects from SystemServicesModule. get() routes through the static
 * providesUpdateService, so instance and static callers get identical behaviour, and nothing is
 * stored between calls.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.update.UpdateService;

public final class SystemServicesModule_ProvidesUpdateServiceFactory implements Factory<UpdateService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesUpdateServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public UpdateService get() {
    return providesUpdateService(module);
  }

  public static SystemServicesModule_ProvidesUpdateServiceFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvidesUpdateServiceFactory(module);
  }

  public static UpdateService providesUpdateService(SystemServicesModule module) {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesUpdateService());
  }
}
