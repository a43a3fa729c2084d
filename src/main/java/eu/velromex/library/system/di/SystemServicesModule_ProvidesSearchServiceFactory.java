/*
 * Supplies SearchService instances by delegating to SystemServicesModule.providesSearchService on
 * every request. get() and the static providesSearchService share that path, and create() just
 * wraps the module in a new factory.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.search.SearchService;

public final class SystemServicesModule_ProvidesSearchServiceFactory implements Factory<SearchService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesSearchServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public SearchService get() {
    return providesSearchService(module);
  }

  public static SystemServicesModule_ProvidesSearchServiceFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvidesSearchServiceFactory(module);
  }

  public static SearchService providesSearchService(SystemServicesModule module) {
    // A null from the module method throws NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(module.providesSearchService());
  }
}
