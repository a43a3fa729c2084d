/*
 * Lets the module's mail service method be used as a Factory. get() delegates to the static
 * helper, which calls the module and throws NullPointerException when it returns null.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.mail.MailService;

public final class SystemServicesModule_ProvidesMailServiceFactory implements Factory<MailService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesMailServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public MailService get() {
    return providesMailService(module);
  }

  public static SystemServicesModule_ProvidesMailServiceFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvidesMailServiceFactory(module);
  }

  /**
   * The system component calls this helper directly on each getMailService call.
   */
  public static MailService providesMailService(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMailService());
  }
}
