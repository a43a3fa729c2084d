/*
 * Adapts SystemServicesModule.providesTelephonyInfoService to the Factory interface. The
 * constructor or create() holds the module, and each get() forwards to the static
 * providesTelephonyInfoService, which calls the module again without caching.
 */
package eu.velromex.library.system.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.system.telephony.TelephonyInfoService;

public final class SystemServicesModule_ProvidesTelephonyInfoServiceFactory implements Factory<TelephonyInfoService> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidesTelephonyInfoServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public TelephonyInfoService get() {
    return providesTelephonyInfoService(module);
  }

  public static SystemServicesModule_ProvidesTelephonyInfoServiceFactory create(
      SystemServicesModule module) {
    return new SystemServicesModule_ProvidesTelephonyInfoServiceFactory(module);
  }

  public static TelephonyInfoService providesTelephonyInfoService(SystemServicesModule module) {
    // Rejects a null result with NullPointerException, so every TelephonyInfoService handed out is
    // non-null.
    return Preconditions.checkNotNullFromProvides(module.providesTelephonyInfoService());
  }
}
