/*
 * Lets the module's push notifications method be used as a Factory. get() forwards to the static
 * helper, which calls the module and turns a null result into a NullPointerException.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.push.PushNotificationsService;

public final class SystemServicesModule_ProvidesPushNotificationsServiceFactory implements Factory<PushNotificationsService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesPushNotificationsServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public PushNotificationsService get() {
    return providesPushNotificationsService(module);
  }

  public static SystemServicesModule_ProvidesPushNotificationsServiceFactory create(
      SystemServicesModule module) {
    return new SystemServicesModule_ProvidesPushNotificationsServiceFactory(module);
  }

  /**
   * The system component calls this helper on every getPushNotificationsService call, so the
   * module method runs again each time.
   */
  public static PushNotificationsService providesPushNotificationsService(
      SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPushNotificationsService());
  }
}
