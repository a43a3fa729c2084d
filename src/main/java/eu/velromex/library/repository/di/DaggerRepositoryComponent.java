/*
 * Builds repository objects from three upstream components and a RepositoryModule. A caller gives
 * the Builder all four inputs and calls build, which rejects any input that is missing. The
 * resulting RepositoryComponentImpl answers each getter by fetching services from the network,
 * storage and system-services components and passing them to the matching
 * RepositoryModule_Provides...Factory static method. Nothing is cached here, so every getter call
 * reaches the upstream components and the module again, and the caller receives whatever the
 * module returns for that call.
 */
package eu.velromex.library.repository.di;

import dagger.internal.Preconditions;

import eu.velromex.library.network.di.NetworkComponent;
import eu.velromex.library.repository.repos.AdvertiseRepository;
import eu.velromex.library.repository.repos.ClientAccountRepository;
import eu.velromex.library.repository.repos.ClientOrderRepository;
import eu.velromex.library.repository.repos.ClientTransferRepository;
import eu.velromex.library.repository.repos.DriverAccountRepository;
import eu.velromex.library.repository.repos.DriverOrderRepository;
import eu.velromex.library.repository.repos.DriverTransferRepository;
import eu.velromex.library.repository.repos.SystemRepository;
import eu.velromex.library.storage.di.StorageComponent;
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;
import eu.velromex.library.system.di.SystemServicesComponent;

/**
 * Holds no state and has a private constructor, so builder() is the only way in.
 */
public final class DaggerRepositoryComponent {
  private DaggerRepositoryComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so two calls can produce components wired to different
   * inputs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the four inputs before construction; setters may be called in any order or more than
   * once, the last value wins, and build reads each field once.
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private NetworkComponent networkComponent;

    private StorageComponent storageComponent;

    private SystemServicesComponent systemServicesComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null input fails at its
     * setter rather than at build or at the first getter.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Like the other setters, stores the value and returns this so the calls can be chained.
     */
    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder storageComponent(StorageComponent storageComponent) {
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }

    public Builder systemServicesComponent(SystemServicesComponent systemServicesComponent) {
      this.systemServicesComponent = Preconditions.checkNotNull(systemServicesComponent);
      return this;
    }

    /**
     * Each check throws IllegalStateException naming the class whose setter was never called. For
     * example, if only repositoryModule and networkComponent were set, the first two checks pass
     * and the third fails on StorageComponent.
     */
    public RepositoryComponent build() {
      Preconditions.checkBuilderRequirement(repositoryModule, RepositoryModule.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(storageComponent, StorageComponent.class);
      Preconditions.checkBuilderRequirement(systemServicesComponent, SystemServicesComponent.class);
      // The impl copies the four references in its constructor, so later setter calls on this
      // builder do not change a component that has already been built.
      return new RepositoryComponentImpl(repositoryModule, networkComponent, storageComponent, systemServicesComponent);
    }
  }

  /**
   * Implements every RepositoryComponent getter by delegation; it keeps only the four references
   * it was given and holds no per-repository state.
   */
  private static final class RepositoryComponentImpl implements RepositoryComponent {
    private final NetworkComponent networkComponent;

    private final RepositoryComponentImpl repositoryComponentImpl = this;

    private final SystemServicesComponent systemServicesComponent;

    private final StorageComponent storageComponent;

    private final RepositoryModule repositoryModule;

    private RepositoryComponentImpl(RepositoryModule repositoryModuleParam,
        NetworkComponent networkComponentParam, StorageComponent storageComponentParam,
        SystemServicesComponent systemServicesComponentParam) {
      this.networkComponent = networkComponentParam;
      this.systemServicesComponent = systemServicesComponentParam;
      this.storageComponent = storageComponentParam;
      this.repositoryModule = repositoryModuleParam;
    }

    @Override
    public SharedPrefsStorage getSharedPrefsStorage() {
      // checkNotNullFromComponent throws NullPointerException when an upstream component returns
      // null; the same guard wraps every dependency fetched in the getters below.
      return Preconditions.checkNotNullFromComponent(storageComponent.getSharedPrefsStorage());
    }

    @Override
    public AdvertiseRepository getAdvertiseRepository() {
      // Arguments are evaluated left to right, so the advertise service is fetched from the
      // network component before location and telephony info are fetched from system services, and
      // the first null aborts the call.
      return RepositoryModule_ProvidesAdvertiseRepositoryFactory.providesAdvertiseRepository(repositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getAdvertiseService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLocationService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getTelephonyInfoService()));
    }

    @Override
    public ClientAccountRepository getClientAccountRepository() {
      // Draws on all three upstream components: the account service from network, the account
      // storage from storage, and firebase, log storage, cloud storage and push notifications from
      // system services.
      return RepositoryModule_ProvidesClientAccountRepositoryFactory.providesClientAccountRepository(repositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getClientAccountService()), Preconditions.checkNotNullFromComponent(storageComponent.getClientAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getFirebaseService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLogStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getCloudStorageService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getPushNotificationsService()));
    }

    @Override
    public ClientOrderRepository getClientOrderRepository() {
      // Uses the same client account storage getter as the client account and client transfer
      // repositories, fetched again on each call.
      return RepositoryModule_ProvidesClientOrderRepositoryFactory.providesClientOrderRepository(repositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getClientOrderService()), Preconditions.checkNotNullFromComponent(storageComponent.getClientAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLocationService()));
    }

    @Override
    public ClientTransferRepository getClientTransferRepository() {
      // Storage is passed before the transfer service because providesClientTransferRepository
      // declares its parameters in that order.
      return RepositoryModule_ProvidesClientTransferRepositoryFactory.providesClientTransferRepository(repositoryModule, Preconditions.checkNotNullFromComponent(storageComponent.getClientAccountStorage()), Preconditions.checkNotNullFromComponent(networkComponent.getClientTransferService()));
    }

    @Override
    public DriverAccountRepository getDriverAccountRepository() {
      // Driver-side counterpart of the client account getter, with driver account service and
      // storage in place of the client ones.
      return RepositoryModule_ProvidesDriverAccountRepositoryFactory.providesDriverAccountRepository(repositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getDriverAccountService()), Preconditions.checkNotNullFromComponent(storageComponent.getDriverAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getFirebaseService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLogStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLogStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getPushNotificationsService()));
    }

    @Override
    public DriverOrderRepository getDriverOrderRepository() {
      // Uses location, telephony info and the root inspector from system services, in the
      // parameter order of providesDriverOrderRepository.
      return RepositoryModule_ProvidesDriverOrderRepositoryFactory.providesDriverOrderRepository(repositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getDriverOrderService()), Preconditions.checkNotNullFromComponent(storageComponent.getDriverAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLocationService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getTelephonyInfoService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getRootInspectorService()));
    }

    @Override
    public DriverTransferRepository getDriverTransferRepository() {
      // Like the client transfer getter, storage comes first to match the factory's parameter
      // order.
      return RepositoryModule_ProvidesDriverTransferRepositoryFactory.providesDriverTransferRepository(repositoryModule, Preconditions.checkNotNullFromComponent(storageComponent.getDriverAccountStorage()), Preconditions.checkNotNullFromComponent(networkComponent.getDriverTransferService()));
    }

    @Override
    public SystemRepository getSystemRepository() {
      // Needs eleven dependencies: nine from system services, then settings storage and the client
      // account network service. Any null among them throws before the module method runs.
      return RepositoryModule_ProvidesSystemRepositoryFactory.providesSystemRepository(repositoryModule, Preconditions.checkNotNullFromComponent(systemServicesComponent.getConnectivityService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLocationService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getMailService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getUpdateService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getRootInspectorService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getAppReviewService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getFirebaseService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLogStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getSearchService()), Preconditions.checkNotNullFromComponent(storageComponent.getSettingsStorage()), Preconditions.checkNotNullFromComponent(networkComponent.getClientAccountService()));
    }
  }
}
