/*
 * Supplies a DriverTransferRepository from the driver account storage and the transfer service, in
 * the same shape as the other module factories. The constructor stores the providers, and get()
 * resolves them and calls the static providesDriverTransferRepository. That method passes them to
 * RepositoryModule and refuses a null result.
 */
package eu.velromex.library.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.DriverTransferService;
import eu.velromex.library.repository.repos.DriverTransferRepository;
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesDriverTransferRepositoryFactory implements Factory<DriverTransferRepository> {
  private final RepositoryModule module;

  private final Provider<DriverAccountStorage> driverAccountStorageProvider;

  private final Provider<DriverTransferService> driverTransferServiceProvider;

  public RepositoryModule_ProvidesDriverTransferRepositoryFactory(RepositoryModule module,
      Provider<DriverAccountStorage> driverAccountStorageProvider,
      Provider<DriverTransferService> driverTransferServiceProvider) {
    this.module = module;
    this.driverAccountStorageProvider = driverAccountStorageProvider;
    this.driverTransferServiceProvider = driverTransferServiceProvider;
  }

  @Override
  public DriverTransferRepository get() {
    // Account storage is resolved before the transfer service, so a failure in the first stops the
    // second from being requested. Nothing is cached, so each call repeats both lookups.
    return providesDriverTransferRepository(module, driverAccountStorageProvider.get(), driverTransferServiceProvider.get());
  }

  public static RepositoryModule_ProvidesDriverTransferRepositoryFactory create(
      RepositoryModule module,
      Provider<DriverAccountStorage> driverAccountStorageProvider,
      Provider<DriverTransferService> driverTransferServiceProvider) {
    return new RepositoryModule_ProvidesDriverTransferRepositoryFactory(module, driverAccountStorageProvider, driverTransferServiceProvider);
  }

  public static DriverTransferRepository providesDriverTransferRepository(RepositoryModule module,
      DriverAccountStorage driverAccountStorage, DriverTransferService driverTransferService) {
    // A null from the module raises a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.providesDriverTransferRepository(driverAccountStorage, driverTransferService));
  }
}
