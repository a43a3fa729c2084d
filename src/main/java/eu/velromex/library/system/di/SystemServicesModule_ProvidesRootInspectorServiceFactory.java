/*
 * Lets the module's root inspector method be used as a Factory. get() defers to the static helper,
 * which calls the module and throws NullPointerException on null.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.rootinspector.RootInspectorService;

public final class SystemServicesModule_ProvidesRootInspectorServiceFactory implements Factory<RootInspectorService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesRootInspectorServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public RootInspectorService get() {
    return providesRootInspectorService(module);
  }

  public static SystemServicesModule_ProvidesRootInspectorServiceFactory create(
      SystemServicesModule module) {
    return new SystemServicesModule_ProvidesRootInspectorServiceFactory(module);
  }

  /**
   * The system component calls this helper directly on each getRootInspectorService call, with no
   * caching.
   */
  public static RootInspectorService providesRootInspectorService(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRootInspectorService());
  }
}
