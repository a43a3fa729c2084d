/*
 * Supplies a SystemRepository through RepositoryModule.providesSystemRepository, feeding it system
 * services, settings storage and the client account network service. Building the factory through
 * create or the constructor only records the providers. Resolution happens in get(), which draws
 * every provider and forwards to the static providesSystemRepository. Components that already hold
 * the instances can call that static method directly and skip the providers. Either way the
 * module's result is checked for null before it is returned.
 */
package eu.velromex.library.repository.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.service.ClientAccountService;
import eu.velromex.library.repository.repos.SystemRepository;
import eu.velromex.library.storage.sharedprefs.SettingsStorage;
import eu.velromex.library.system.cloudstorage.MinioStorageImplementation;
import eu.velromex.library.system.connectivity.ConnectivityService;
import eu.velromex.library.system.firebase.FirebaseService;
import eu.velromex.library.system.location.LocationService;
import eu.velromex.library.system.mail.MailService;
import eu.velromex.library.system.review.AppReviewService;
import eu.velromex.library.system.rootinspector.RootInspectorService;
import eu.velromex.library.system.search.SearchService;
import eu.velromex.library.system.update.UpdateService;

import javax.inject.Provider;

/**
 * Factory for SystemRepository, which depends on eleven services; each get() calls all eleven providers
 * and builds a new repository.
 */
public final class RepositoryModule_ProvidesSystemRepositoryFactory implements Factory<SystemRepository> {
  /**
   * The module instance whose provides method is invoked on every request.
   */
  private final RepositoryModule module;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<MailService> mailServiceProvider;

  private final Provider<UpdateService> updateServiceProvider;

  private final Provider<RootInspectorService> rootInspectorServiceProvider;

  private final Provider<AppReviewService> appReviewServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * The provider must yield a MinioStorageImplementation or a subclass of it; the value fills the
   * logStorageService parameter of providesSystemRepository.
   */
  private final Provider<MinioStorageImplementation> logStorageServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  /**
   * Settings storage sits between the search service and the client account service in the
   * argument order that the constructor, create, get() and providesSystemRepository all follow.
   */
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<ClientAccountService> clientAccountServiceProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no service. A null
   * provider is not rejected here and would only fail when get() dereferences it.
   */
  public RepositoryModule_ProvidesSystemRepositoryFactory(RepositoryModule module,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<MailService> mailServiceProvider,
      Provider<UpdateService> updateServiceProvider,
      Provider<RootInspectorService> rootInspectorServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<MinioStorageImplementation> logStorageServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<ClientAccountService> clientAccountServiceProvider) {
    this.module = module;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.mailServiceProvider = mailServiceProvider;
    this.updateServiceProvider = updateServiceProvider;
    this.rootInspectorServiceProvider = rootInspectorServiceProvider;
    this.appReviewServiceProvider = appReviewServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.logStorageServiceProvider = logStorageServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.clientAccountServiceProvider = clientAccountServiceProvider;
  }

  @Override
  public SystemRepository get() {
    // The eleven providers are called left to right before the module method runs. An exception
    // from any of them aborts the call, and the instances resolved before it go unused by this
    // factory. Nothing is kept between calls, so repeated get() calls repeat every lookup.
    return providesSystemRepository(module, connectivityServiceProvider.get(), locationServiceProvider.get(), mailServiceProvider.get(), updateServiceProvider.get(), rootInspectorServiceProvider.get(), appReviewServiceProvider.get(), firebaseServiceProvider.get(), logStorageServiceProvider.get(), searchServiceProvider.get(), settingsStorageProvider.get(), clientAccountServiceProvider.get());
  }

  public static RepositoryModule_ProvidesSystemRepositoryFactory create(RepositoryModule module,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<MailService> mailServiceProvider,
      Provider<UpdateService> updateServiceProvider,
      Provider<RootInspectorService> rootInspectorServiceProvider,
      Provider<AppReviewService> appReviewServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<MinioStorageImplementation> logStorageServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<ClientAccountService> clientAccountServiceProvider) {
    // A plain wrapper around the constructor that adds no checks.
    return new RepositoryModule_ProvidesSystemRepositoryFactory(module, connectivityServiceProvider, locationServiceProvider, mailServiceProvider, updateServiceProvider, rootInspectorServiceProvider, appReviewServiceProvider, firebaseServiceProvider, logStorageServiceProvider, searchServiceProvider, settingsStorageProvider, clientAccountServiceProvider);
  }

  /**
   * Static so that callers holding ready instances can build the repository without Provider
   * wrappers, as DaggerSimRepositoryComponent does.
   */
  public static SystemRepository providesSystemRepository(RepositoryModule module,
      ConnectivityService connectivityService, LocationService locationService,
      MailService mailService, UpdateService updateService,
      RootInspectorService rootInspectorService, AppReviewService appReviewService,
      FirebaseService firebaseService, MinioStorageImplementation logStorageService,
      SearchService searchService, SettingsStorage settingsStorage,
      ClientAccountService clientAccountService) {
    // The instances pass straight through in the same order, and checkNotNullFromProvides turns a
    // null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesSystemRepository(connectivityService, locationService, mailService, updateService, rootInspectorService, appReviewService, firebaseService, logStorageService, searchService, settingsStorage, clientAccountService));
  }
}
