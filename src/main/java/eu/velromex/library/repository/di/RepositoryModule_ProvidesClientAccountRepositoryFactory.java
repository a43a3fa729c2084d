/*
 * Produces a ClientAccountRepository from six dependencies: the account network service, account
 * storage, firebase, a log storage of type MinioStorageImplementation, cloud storage and push
 * notifications. get resolves each stored provider in declaration order and forwards the values to
 * the static method. The static method calls RepositoryModule.providesClientAccountRepository and
 * rejects a null result. The repository component calls the static method directly with values it
 * has already fetched, so the provider fields are used only when this factory itself is injected.
 */
package eu.velromex.library.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.ClientAccountService;
import eu.velromex.library.repository.repos.ClientAccountRepository;
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage;
import eu.velromex.library.system.cloudstorage.CloudStorageService;
import eu.velromex.library.system.cloudstorage.MinioStorageImplementation;
import eu.velromex.library.system.firebase.FirebaseService;
import eu.velromex.library.system.push.PushNotificationsService;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesClientAccountRepositoryFactory implements Factory<ClientAccountRepository> {
  private final RepositoryModule module;

  private final Provider<ClientAccountService> clientAccountServiceProvider;

  private final Provider<ClientAccountStorage> clientAccountStorageProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Typed as the concrete MinioStorageImplementation rather than an interface, so the upstream
   * provider must supply that class.
   */
  private final Provider<MinioStorageImplementation> logStorageServiceProvider;

  private final Provider<CloudStorageService> cloudStorageServiceProvider;

  private final Provider<PushNotificationsService> pushNotificationsServiceProvider;

  /**
   * Stores the providers without calling them, so a dependency that fails to resolve surfaces only
   * when get is called.
   */
  public RepositoryModule_ProvidesClientAccountRepositoryFactory(RepositoryModule module,
      Provider<ClientAccountService> clientAccountServiceProvider,
      Provider<ClientAccountStorage> clientAccountStorageProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<MinioStorageImplementation> logStorageServiceProvider,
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

  @Override
  public ClientAccountRepository get() {
    // The provider values are passed in the same order as the static method's parameters, where
    // log storage comes before cloud storage; each call resolves every provider again.
    return providesClientAccountRepository(module, clientAccountServiceProvider.get(), clientAccountStorageProvider.get(), firebaseServiceProvider.get(), logStorageServiceProvider.get(), cloudStorageServiceProvider.get(), pushNotificationsServiceProvider.get());
  }

  public static RepositoryModule_ProvidesClientAccountRepositoryFactory create(
      RepositoryModule module,
      Provider<ClientAccountService> clientAccountServiceProvider,
      Provider<ClientAccountStorage> clientAccountStorageProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<MinioStorageImplementation> logStorageServiceProvider,
      Provider<CloudStorageService> cloudStorageServiceProvider,
      Provider<PushNotificationsService> pushNotificationsServiceProvider) {
    // Static alternative to the constructor with identical parameters.
    return new RepositoryModule_ProvidesClientAccountRepositoryFactory(module, clientAccountServiceProvider, clientAccountStorageProvider, firebaseServiceProvider, logStorageServiceProvider, cloudStorageServiceProvider, pushNotificationsServiceProvider);
  }

  public static ClientAccountRepository providesClientAccountRepository(RepositoryModule module,
      ClientAccountService clientAccountService, ClientAccountStorage clientAccountStorage,
      FirebaseService firebaseService, MinioStorageImplementation logStorage,
      CloudStorageService cloudStorageService,
      PushNotificationsService pushNotificationsService) {
    // Forwards all six values unchanged; checkNotNullFromProvides throws NullPointerException when
    // the module returns null, so callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(module.providesClientAccountRepository(clientAccountService, clientAccountStorage, firebaseService, logStorage, cloudStorageService, pushNotificationsService));
  }
}
