/*
 * Creates DriverOrderInteractor objects for Dagger via the Factory interface. It keeps final
 * providers for the config, the driver-order repository and the driver-account repository,
 * assigned once at construction. Each get() asks every provider for a value and forwards the
 * values to newInstance, which just invokes the interactor constructor. The static create mirrors
 * the constructor. A caller with ready dependencies can use newInstance directly. The order
 * repository precedes the account repository here, the reverse of DriverAccountInteractor_Factory
 * above.
 */
package eu.velromex.library.usecase.usecases;

import dagger.internal.Factory;

import eu.velromex.library.di.VelroMexConfig;
import eu.velromex.library.repository.repos.DriverAccountRepository;
import eu.velromex.library.repository.repos.DriverOrderRepository;

import javax.inject.Provider;

public final class DriverOrderInteractor_Factory implements Factory<DriverOrderInteractor> {
  private final Provider<VelroMexConfig> velroMexConfigProvider;

  private final Provider<DriverOrderRepository> driverOrderRepositoryProvider;

  private final Provider<DriverAccountRepository> driverAccountRepositoryProvider;

  /**
   * Nothing checks for null here, so a null provider fails only when get() dereferences it.
   */
  public DriverOrderInteractor_Factory(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider) {
    this.velroMexConfigProvider = velroMexConfigProvider;
    this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
    this.driverAccountRepositoryProvider = driverAccountRepositoryProvider;
  }

  @Override
  public DriverOrderInteractor get() {
    // Nothing is cached between calls, so each get() yields a separate interactor, and sharing of
    // repositories depends only on the providers.
    return newInstance(velroMexConfigProvider.get(), driverOrderRepositoryProvider.get(), driverAccountRepositoryProvider.get());
  }

  public static DriverOrderInteractor_Factory create(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider) {
    return new DriverOrderInteractor_Factory(velroMexConfigProvider, driverOrderRepositoryProvider, driverAccountRepositoryProvider);
  }

  public static DriverOrderInteractor newInstance(VelroMexConfig velroMexConfig,
      DriverOrderRepository driverOrderRepository,
      DriverAccountRepository driverAccountRepository) {
    return new DriverOrderInteractor(velroMexConfig, driverOrderRepository, driverAccountRepository);
  }
}
