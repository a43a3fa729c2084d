/*
 * Serves system services from a SystemServicesModule that the builder requires. Only the location
 * service is cached: initialize wraps its factory in DoubleCheck, so every caller gets one
 * instance. Every other getter calls a factory's static helper with the module directly. Each such
 * call runs the module method again, so whether callers share an instance depends on the module.
 * Each of those helpers throws if the module returns null.
 */
package eu.velromex.library.system.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import eu.velromex.library.system.cloudstorage.CloudStorageService;
import eu.velromex.library.system.cloudstorage.FirebaseStorageImplementation;
import eu.velromex.library.system.cloudstorage.MinioStorageImplementation;
import eu.velromex.library.system.connectivity.ConnectivityService;
import eu.velromex.library.system.firebase.FirebaseService;
import eu.velromex.library.system.location.LocationService;
import eu.velromex.library.system.mail.MailService;
import eu.velromex.library.system.push.PushNotificationsService;
import eu.velromex.library.system.review.AppReviewService;
import eu.velromex.library.system.rootinspector.RootInspectorService;
import eu.velromex.library.system.search.SearchService;
import eu.velromex.library.system.telephony.TelephonyInfoService;
import eu.velromex.library.system.update.UpdateService;

import javax.inject.Provider;

public final class DaggerSystemServicesComponent {
  private DaggerSystemServicesComponent() {
  }

  /**
   * A module must be given through systemServicesModule before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SystemServicesModule systemServicesModule;

    private Builder() {
    }

    public Builder systemServicesModule(SystemServicesModule systemServicesModule) {
      // A null module fails at once with a NullPointerException.
      this.systemServicesModule = Preconditions.checkNotNull(systemServicesModule);
      return this;
    }

    public SystemServicesComponent build() {
      // Throws IllegalStateException naming SystemServicesModule when none was set; each build
      // makes a separate component with its own cached location service.
      Preconditions.checkBuilderRequirement(systemServicesModule, SystemServicesModule.class);
      return new SystemServicesComponentImpl(systemServicesModule);
    }
  }

  private static final class SystemServicesComponentImpl implements SystemServicesComponent {
    private final SystemServicesModule systemServicesModule;

    /**
     * Not final because initialize assigns it, not the constructor body; it stays null until
     * initialize has run.
     */
    private Provider<LocationService> providesLocationServiceProvider;

    private final SystemServicesComponentImpl systemServicesComponentImpl = this;

    private SystemServicesComponentImpl(SystemServicesModule systemServicesModuleParam) {
      this.systemServicesModule = systemServicesModuleParam;
      // Must run in the constructor, or getLocationService would dereference a null provider.
      initialize(systemServicesModuleParam);

    }

    private void initialize(final SystemServicesModule systemServicesModuleParam) {
      // The module's location method runs on the first getLocationService call; later calls return
      // that cached result.
      this.providesLocationServiceProvider = DoubleCheck.provider(SystemServicesModule_ProvidesLocationServiceFactory.create(systemServicesModuleParam));
    }

    @Override
    public ConnectivityService getConnectivityService() {
      // Nothing is cached here: each call invokes the module method again.
      return SystemServicesModule_ProvidesConnectivityServiceFactory.providesConnectivityService(systemServicesModule);
    }

    @Override
    public LocationService getLocationService() {
      return providesLocationServiceProvider.get();
    }

    @Override
    public TelephonyInfoService getTelephonyInfoService() {
      return SystemServicesModule_ProvidesTelephonyInfoServiceFactory.providesTelephonyInfoService(systemServicesModule);
    }

    @Override
    public MailService getMailService() {
      return SystemServicesModule_ProvidesMailServiceFactory.providesMailService(systemServicesModule);
    }

    @Override
    public FirebaseService getFirebaseService() {
      return SystemServicesModule_ProvidesFirebaseServiceFactory.providesFirebaseService(systemServicesModule);
    }

    @Override
    public CloudStorageService getCloudStorageService() {
      // Comes from its own module method, apart from the log and file storage bindings below,
      // which return concrete storage types.
      return SystemServicesModule_ProvideCloudStorageServiceFactory.provideCloudStorageService(systemServicesModule);
    }

    @Override
    public MinioStorageImplementation getLogStorage() {
      // Unlike the other getters, this returns the concrete MinioStorageImplementation type, and
      // it is not cached.
      return SystemServicesModule_ProvidesLogStorageFactory.providesLogStorage(systemServicesModule);
    }

    @Override
    public FirebaseStorageImplementation getFileStorage() {
      // Returns the concrete FirebaseStorageImplementation from a separate module method; it is
      // not cached either.
      return SystemServicesModule_ProvidesFileStorageFactory.providesFileStorage(systemServicesModule);
    }

    @Override
    public UpdateService getUpdateService() {
      return SystemServicesModule_ProvidesUpdateServiceFactory.providesUpdateService(systemServicesModule);
    }

    @Override
    public RootInspectorService getRootInspectorService() {
      return SystemServicesModule_ProvidesRootInspectorServiceFactory.providesRootInspectorService(systemServicesModule);
    }

    @Override
    public AppReviewService getAppReviewService() {
      return SystemServicesModule_ProvidesAppReviewServiceFactory.providesAppReviewService(systemServicesModule);
    }

    @Override
    public SearchService getSearchService() {
      return SystemServicesModule_ProvidesSearchServiceFactory.providesSearchService(systemServicesModule);
    }

    @Override
    public PushNotificationsService getPushNotificationsService() {
      return SystemServicesModule_ProvidesPushNotificationsServiceFactory.providesPushNotificationsService(systemServicesModule);
    }
  }
}
