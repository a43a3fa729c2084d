/*
 * Supplies DriverTransferInteractor objects under Dagger's Factory contract. Four javax.inject
 * Providers, for the config and the driver order, account and transfer repositories, are captured
 * in final fields by the constructor or the static create. Those fields are the only state. Each
 * get() draws one value from every provider and hands all four to newInstance, which calls the
 * interactor constructor. The parameter order is config, order, account, transfer, the same
 * pattern as ClientTransferInteractor_Factory with driver repositories in place of client ones.
 */
package eu.velromex.library.usecase.usecases;

import dagger.internal.Factory;

import eu.velromex.library.di.VelroMexConfig;
import eu.velromex.library.repository.repos.DriverAccountRepository;
import eu.velromex.library.repository.repos.DriverOrderRepository;
import eu.velromex.library.repository.repos.DriverTransferRepository;

import javax.inject.Provider;

public final class DriverTransferInteractor_Factory implements Factory<DriverTransferInteractor> {
  private final Provider<VelroMexConfig> velroMexConfigProvider;

  private final Provider<DriverOrderRepository> driverOrderRepositoryProvider;

  private final Provider<DriverAccountRepository> driverAccountRepositoryProvider;

  private final Provider<DriverTransferRepository> driverTransferRepositoryProvider;

  /**
   * A null provider is stored as given and raises a NullPointerException only on the first get().
   */
  public DriverTransferInteractor_Factory(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider,
      Provider<DriverTransferRepository> driverTransferRepositoryProvider) {
    this.velroMexConfigProvider = velroMexConfigProvider;
    this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
    this.driverAccountRepositoryProvider = driverAccountRepositoryProvider;
    this.driverTransferRepositoryProvider = driverTransferRepositoryProvider;
  }

  @Override
  public DriverTransferInteractor get() {
    // Java evaluates the arguments left to right, so the config provider is asked first and the
    // transfer repository provider last. If an earlier provider throws, the later ones are never
    // asked.
    return newInstance(velroMexConfigProvider.get(), driverOrderRepositoryProvider.get(), driverAccountRepositoryProvider.get(), driverTransferRepositoryProvider.get());
  }

  public static DriverTransferInteractor_Factory create(Provider<VelroMexConfig> velroMexConfigProvider,
      Provider<DriverOrderRepository> driverOrderRepositoryProvider,
      Provider<DriverAccountRepository> driverAccountRepositoryProvider,
      Provider<DriverTransferRepository> driverTransferRepositoryProvider) {
    return new DriverTransferInteractor_Factory(velroMexConfigProvider, driverOrderRepositoryProvider, driverAccountRepositoryProvider, driverTransferRepositoryProvider);
  }

  public static DriverTransferInteractor newInstance(VelroMexConfig velroMexConfig,
      DriverOrderRepository driverOrderRepository,
      DriverAccountRepository driverAccountRepository,
      DriverTransferRepository driverTransferRepository) {
    // The arguments must follow the DriverTransferInteractor constructor's order. The four types
    // differ, so swapping any two fails to compile.
    return new DriverTransferInteractor(velroMexConfig, driverOrderRepository, driverAccountRepository, driverTransferRepository);
  }
}
