/*
 * Lets the module's app review method be used as a Factory. get() and the static helper both reach
 * the module method, and the helper refuses a null result with a NullPointerException.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.review.AppReviewService;

public final class SystemServicesModule_ProvidesAppReviewServiceFactory implements Factory<AppReviewService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesAppReviewServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public AppReviewService get() {
    return providesAppReviewService(module);
  }

  public static SystemServicesModule_ProvidesAppReviewServiceFactory create(
      SystemServicesModule module) {
    return new SystemServicesModule_ProvidesAppReviewServiceFactory(module);
  }

  /**
   * The system component calls this helper on every getAppReviewService call, so the module method
   * runs each time.
   */
  public static AppReviewService providesAppReviewService(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppReviewService());
  }
}
