package eu.velromex.library.network.tcp;

import dagger.internal.Factory;

import eu.velromex.library.di.VelroMexConfig;

import javax.inject.Provider;

/**
 * Creates TcpService through its single VelroMexConfig dependency, so it can be resolved lazily from
 * a provider.
 */
public final class TcpService_Factory implements Factory<TcpService> {
  private final Provider<VelroMexConfig> velroMexConfigProvider;

  public TcpService_Factory(Provider<VelroMexConfig> velroMexConfigProvider) {
    this.velroMexConfigProvider = velroMexConfigProvider;
  }

  @Override
  public TcpService get() {
    // Each call builds a new TcpService; this factory itself never caches.
    return newInstance(velroMexConfigProvider.get());
  }

  public static TcpService_Factory create(Provider<VelroMexConfig> velroMexConfigProvider) {
    return new TcpService_Factory(velroMexConfigProvider);
  }

  /**
   * Static entry point that callers holding a VelroMexConfig use directly, without a provider.
   */
  public static TcpService newInstance(VelroMexConfig velroMexConfig) {
    return new TcpService(velroMexConfig);
  }
}
