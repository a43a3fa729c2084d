/*
 * Produces a DriverAccountRepository from six dependencies: the driver account network service,
 * driver account storage, firebase, two MinioStorageImplementation values named logStorage and
 * fileStorage, and push notifications. get resolves each provider in declaration order and
 * forwards the values to the static method, which calls
 * RepositoryModule.providesDriverAccountRepository and rejects a null result. Because the two
 * storage parameters share one type, their positions are the only thing that tells them apart.
 */
package eu.velromex.library.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.DriverAccountService;
import eu.velromex.library.repository.repos.DriverAccountRepository;
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage;
import eu.velromex.library.system.cloudstorage.MinioStorageImplementation;
import eu.velromex.library.system.firebase.FirebaseService;
import eu.velromex.library.system.push.PushNotificationsService;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesDriverAccountRepositoryFactory implements Factory<DriverAccountRepository> {
  private final RepositoryModule module;

  private final Provider<DriverAccountService> driverAccountServiceProvider;

  private final Provider<DriverAccountStorage> driverAccountStorageProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Same type as fileStorageProvider, so the compiler cannot catch these two being swapped at any
   * call site.
   */
  private final Provider<MinioStorageImplementation> logStorageServiceProvider;

  /**
   * Passed as the fifth argument, immediately after the log storage value.
   */
  private final Provider<MinioStorageImplementation> fileStorageProvider;

  private final Provider<PushNotificationsService> pushNotificationsServiceProvider;

  /**
   * Stores all six providers without resolving them; a failing provider surfaces only when get is
   * called.
   */
  public RepositoryModule_ProvidesDriverAccountRepositoryFactory(RepositoryModule module,
      Provider<DriverAccountService> driverAccountServiceProvider,
      Provider<DriverAccountStorage> driverAccountStorageProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<MinioStorageImplementation> logStorageServiceProvider,
      Provider<MinioStorageImplementation> fileStorageProvider,
      Provider<PushNotificationsService> pushNotificationsServiceProvider) {
    this.module = module;
    this.driverAccountServiceProvider = driverAccountServiceProvider;
    this.driverAccountStorageProvider = driverAccountStorageProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.logStorageServiceProvider = logStorageServiceProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.pushNotificationsServiceProvider = pushNotificationsServiceProvider;
  }

  @Override
  public DriverAccountRepository get() {
    // Resolves every provider on each call; logStorageServiceProvider must stay fourth and
    // fileStorageProvider fifth to line up with the module's parameters.
    return providesDriverAccountRepository(module, driverAccountServiceProvider.get(), driverAccountStorageProvider.get(), firebaseServiceProvider.get(), logStorageServiceProvider.get(), fileStorageProvider.get(), pushNotificationsServiceProvider.get());
  }

  public static RepositoryModule_ProvidesDriverAccountRepositoryFactory create(
      RepositoryModule module,
      Provider<DriverAccountService> driverAccountServiceProvider,
      Provider<DriverAccountStorage> driverAccountStorageProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<MinioStorageImplementation> logStorageServiceProvider,
      Provider<MinioStorageImplementation> fileStorageProvider,
      Provider<PushNotificationsService> pushNotificationsServiceProvider) {
    // Static alternative to the constructor, with the same parameter order.
    return new RepositoryModule_ProvidesDriverAccountRepositoryFactory(module, driverAccountServiceProvider, driverAccountStorageProvider, firebaseServiceProvider, logStorageServiceProvider, fileStorageProvider, pushNotificationsServiceProvider);
  }

  public static DriverAccountRepository providesDriverAccountRepository(RepositoryModule module,
      DriverAccountService driverAccountService, DriverAccountStorage driverAccountStorage,
      FirebaseService firebaseService, MinioStorageImplementation logStorage,
      MinioStorageImplementation fileStorage,
      PushNotificationsService pushNotificationsService) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // repository never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.providesDriverAccountRepository(driverAccountService, driverAccountStorage, firebaseService, logStorage, fileStorage, pushNotificationsService));
  }
}
