/*
 * Builds a SimClientAccountRepository on demand for a Dagger graph. The constructor and create
 * only store the module and six dependency providers, and nothing is resolved until get runs. Each
 * get call asks every provider for its current value. It then hands those values to the static
 * providesSimClientAccountRepository, which calls the module's method of the same name and rejects
 * a null result. No built repository is kept, so every get call reaches the module method again.
 */
package eu.velromex.library.repository.di.simulator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.ClientAccountService;
import eu.velromex.library.repository.repos.simulator.SimClientAccountRepository;
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage;
import eu.velromex.library.system.cloudstorage.CloudStorageService;
import eu.velromex.library.system.firebase.FirebaseService;
import eu.velromex.library.system.push.PushNotificationsService;

import javax.inject.Provider;

public final class SimRepositoryModule_ProvidesSimClientAccountRepositoryFactory implements Factory<SimClientAccountRepository> {
  private final SimRepositoryModule module;

  private final Provider<ClientAccountService> clientAccountServiceProvider;

  private final Provider<ClientAccountStorage> clientAccountStorageProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * This field has the same type as cloudStorageServiceProvider, so the compiler cannot catch the
   * two being swapped. Every method here keeps the log provider before the cloud one, and that
   * order must match the module method's parameters.
   */
  private final Provider<CloudStorageService> logStorageServiceProvider;

  private final Provider<CloudStorageService> cloudStorageServiceProvider;

  private final Provider<PushNotificationsService> pushNotificationsServiceProvider;

  public SimRepositoryModule_ProvidesSimClientAccountRepositoryFactory(
      SimRepositoryModule module,
      Provider<ClientAccountService> clientAccountServiceProvider,
      Provider<ClientAccountStorage> clientAccountStorageProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<CloudStorageService> logStorageServiceProvider,
      Provider<CloudStorageService> cloudStorageServiceProvider,
      Provider<PushNotificationsService> pushNotificationsServiceProvider) {
    this.module = module;
    this.clientAccountServiceProvider = clientAccountServiceProvider;
    this.clientAccountStorageProvider = clientAccountStorageProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.logStorageServiceProvider = logStorageServiceProvider;
    this.cloudStorageServiceProvider = cloudStorageServiceProvider;
    this.pushNotificationsServiceProvider = pushNotificationsServiceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in declaration order. A
   * provider that throws stops the call before the module is reached and before any later provider
   * runs.
   */
  @Override
  public SimClientAccountRepository get() {
    return
        providesSimClientAccountRepository(
            module,
            clientAccountServiceProvider.get(),
            clientAccountStorageProvider.get(),
            firebaseServiceProvider.get(),
            logStorageServiceProvider.get(),
            cloudStorageServiceProvider.get(),
            pushNotificationsServiceProvider.get());
  }

  /**
   * This does the same as the constructor and gives callers a static entry point that takes the
   * providers in the same order.
   */
  public static SimRepositoryModule_ProvidesSimClientAccountRepositoryFactory create(
      SimRepositoryModule module,
      Provider<ClientAccountService> clientAccountServiceProvider,
      Provider<ClientAccountStorage> clientAccountStorageProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<CloudStorageService> logStorageServiceProvider,
      Provider<CloudStorageService> cloudStorageServiceProvider,
      Provider<PushNotificationsService> pushNotificationsServiceProvider) {
    return new SimRepositoryModule_ProvidesSimClientAccountRepositoryFactory(
        module,
        clientAccountServiceProvider,
        clientAccountStorageProvider,
        firebaseServiceProvider,
        logStorageServiceProvider,
        cloudStorageServiceProvider,
        pushNotificationsServiceProvider);
  }

  /**
   * A caller that already holds the dependency instances can build the repository here without any
   * providers. checkNotNullFromProvides throws NullPointerException if the module returns null,
   * and otherwise returns that value unchanged.
   */
  public static SimClientAccountRepository providesSimClientAccountRepository(
      SimRepositoryModule instance,
      ClientAccountService clientAccountService,
      ClientAccountStorage clientAccountStorage,
      FirebaseService firebaseService,
      CloudStorageService logStorageService,
      CloudStorageService cloudStorageService,
      PushNotificationsService pushNotificationsService) {
    return Preconditions.checkNotNullFromProvides(instance.providesSimClientAccountRepository(
        clientAccountService,
        clientAccountStorage,
        firebaseService,
        logStorageService,
        cloudStorageService,
        pushNotificationsService));
  }
}
