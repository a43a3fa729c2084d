/*
 * Builds DriverAccountInteractor objects under Dagger's Factory contract from three stored
 * javax.inject Providers: config, driver-account repository and driver-order repository. The
 * constructor or the static create fills the final fields once. Each get() fetches one value from
 * each provider and passes them to newInstance, which calls the interactor constructor. The
 * account repository comes before the order repository here, the reverse of
 * DriverOrderInteractor_Factory below. Because the types are distinct, confusing the two orders
 * fails to compile rather than passing the wrong repository.
 */
package eu.velromex.library.usecase.usecases;

import dagger.internal.Factory;

import eu.velromex.library.di.VelroMexConfig;
import eu.velromex.library.repository.repos.DriverAccountRepository;
import eu.velromex.library.repository.repos.DriverOrderRepository;

import javax.inject.Provider;

public final class DriverAccountInteractor_Factory implements Factory<DriverAccountInteractor> {
  private final Provider<VelroMexConfig> velroMexConfigProvider;

  private final Provider<DriverAccountRepository> driverAccountRepositoryProvider;

  private final Provider<DriverOrderRepository> driverOrderRepositoryProvider;

  /**
   * The providers are stored without validation, so a null provider throws a NullPointerException
   * only when get() is called.
   */
  public DriverAccountInteractor_Factory(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider) {
    this.velroMexConfigProvider = velroMexConfigProvider;
    this.driverAccountRepositoryProvider = driverAccountRepositoryProvider;
    this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
  }

  @Override
  public DriverAccountInteractor get() {
    // Java evaluates the arguments left to right, so the config is fetched first, then the account
    // repository, then the order repository. A new interactor is returned on every call.
    return newInstance(velroMexConfigProvider.get(), driverAccountRepositoryProvider.get(), driverOrderRepositoryProvider.get());
  }

  public static DriverAccountInteractor_Factory create(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider) {
    return new DriverAccountInteractor_Factory(velroMexConfigProvider, driverAccountRepositoryProvider, driverOrderRepositoryProvider);
  }

  public static DriverAccountInteractor newInstance(VelroMexConfig velroMexConfig,
      DriverAccountRepository driverAccountRepository,
      DriverOrderRepository driverOrderRepository) {
    return new DriverAccountInteractor(velroMexConfig, driverAccountRepository, driverOrderRepository);
  }
}
