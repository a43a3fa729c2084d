/*
 * Lets the module's Firebase service method be used as a Factory. get() passes through to the
 * static helper, which calls the module and throws NullPointerException on a null result.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.firebase.FirebaseService;

public final class SystemServicesModule_ProvidesFirebaseServiceFactory implements Factory<FirebaseService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesFirebaseServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public FirebaseService get() {
    return providesFirebaseService(module);
  }

  public static SystemServicesModule_ProvidesFirebaseServiceFactory create(
      SystemServicesModule module) {
    return new SystemServicesModule_ProvidesFirebaseServiceFactory(module);
  }

  /**
   * The system component calls this helper on every getFirebaseService call, with no caching.
   */
  public static FirebaseService providesFirebaseService(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseService());
  }
}
