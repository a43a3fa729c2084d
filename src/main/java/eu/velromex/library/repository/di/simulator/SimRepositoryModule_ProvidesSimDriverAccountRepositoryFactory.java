/*
 * Builds a SimDriverAccountRepository for a Dagger graph from a module and six providers covering
 * the driver account service, driver account storage, Firebase, two cloud storage services and
 * push notifications. The constructor and create only keep these references. On every get call
 * each provider is resolved in turn, and the values go to the static
 * providesSimDriverAccountRepository, which invokes the module's method and rejects a null result.
 * Nothing is cached, so repeated get calls reach the module each time.
 */
package eu.velromex.library.repository.di.simulator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.DriverAccountService;
import eu.velromex.library.repository.repos.simulator.SimDriverAccountRepository;
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage;
import eu.velromex.library.system.cloudstorage.CloudStorageService;
import eu.velromex.library.system.firebase.FirebaseService;
import eu.velromex.library.system.push.PushNotificationsService;

import javax.inject.Provider;

public final class SimRepositoryModule_ProvidesSimDriverAccountRepositoryFactory implements Factory<SimDriverAccountRepository> {
  private final SimRepositoryModule module;

  private final Provider<DriverAccountService> driverAccountServiceProvider;

  private final Provider<DriverAccountStorage> driverAccountStorageProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * This field shares the CloudStorageService type with cloudStorageServiceProvider, so a swap
   * still compiles. The log provider comes first in the constructor, in create, in get and in the
   * static method, and that order must line up with the module's parameter order.
   */
  private final Provider<CloudStorageService> logStorageServiceProvider;

  private final Provider<CloudStorageService> cloudStorageServiceProvider;

  private final Provider<PushNotificationsService> pushNotificationsServiceProvider;

  public SimRepositoryModule_ProvidesSimDriverAccountRepositoryFactory(
      SimRepositoryModule module,
      Provider<DriverAccountService> driverAccountServiceProvider,
      Provider<DriverAccountStorage> driverAccountStorageProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<CloudStorageService> logStorageServiceProvider,
      Provider<CloudStorageService> cloudStorageServiceProvider,
      Provider<PushNotificationsService> pushNotificationsServiceProvider) {
    this.module = module;
    this.driverAccountServiceProvider = driverAccountServiceProvider;
    this.driverAccountStorageProvider = driverAccountStorageProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.logStorageServiceProvider = logStorageServiceProvider;
    this.cloudStorageServiceProvider = cloudStorageServiceProvider;
    this.pushNotificationsServiceProvider = pushNotificationsServiceProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are resolved in field order. An
   * exception from any provider ends the call before the module is invoked and before the
   * remaining providers are asked.
   */
  @Override
  public SimDriverAccountRepository get() {
    return
        providesSimDriverAccountRepository(
            module,
            driverAccountServiceProvider.get(),
            driverAccountStorageProvider.get(),
            firebaseServiceProvider.get(),
            logStorageServiceProvider.get(),
            cloudStorageServiceProvider.get(),
            pushNotificationsServiceProvider.get());
  }

  /**
   * This is equivalent to the constructor and takes the module and the six providers in the same
   * order.
   */
  public static SimRepositoryModule_ProvidesSimDriverAccountRepositoryFactory create(
      SimRepositoryModule module,
      Provider<DriverAccountService> driverAccountServiceProvider,
      Provider<DriverAccountStorage> driverAccountStorageProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<CloudStorageService> logStorageServiceProvider,
      Provider<CloudStorageService> cloudStorageServiceProvider,
      Provider<PushNotificationsService> pushNotificationsServiceProvider) {
    return new SimRepositoryModule_ProvidesSimDriverAccountRepositoryFactory(
        module,
        driverAccountServiceProvider,
        driverAccountStorageProvider,
        firebaseServiceProvider,
        logStorageServiceProvider,
        cloudStorageServiceProvider,
        pushNotificationsServiceProvider);
  }

  /**
   * Callers holding concrete dependencies can use this without providers. checkNotNullFromProvides
   * throws NullPointerException when the module yields null, and otherwise returns the repository
   * as is.
   */
  public static SimDriverAccountRepository providesSimDriverAccountRepository(
      SimRepositoryModule instance,
      DriverAccountService driverAccountService,
      DriverAccountStorage driverAccountStorage,
      FirebaseService firebaseService,
      CloudStorageService logStorageService,
      CloudStorageService cloudStorageService,
      PushNotificationsService pushNotificationsService) {
    return Preconditions.checkNotNullFromProvides(instance.providesSimDriverAccountRepository(
        driverAccountService,
        driverAccountStorage,
        firebaseService,
        logStorageService,
        cloudStorageService,
        pushNotificationsService));
  }
}
