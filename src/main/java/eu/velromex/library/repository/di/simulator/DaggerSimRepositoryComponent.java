/*
 * Assembles a SimRepositoryComponent from one SimRepositoryModule and three upstream components
 * for network services, storage and system services. The Builder collects those four objects and
 * rejects nulls as each is set, and build() confirms all four are present before creating the
 * private implementation. Each repository getter in that implementation pulls the dependencies it
 * needs from the upstream components and checks each for null. It then passes them, with the
 * module, to a static provides method on a module factory, so the module's own methods decide what
 * is returned. Nothing is cached in the implementation, so every getter call repeats the lookups
 * and the module call.
 */
package eu.velromex.library.repository.di.simulator;

import dagger.internal.Preconditions;

import eu.velromex.library.network.di.NetworkComponent;
import eu.velromex.library.repository.di.RepositoryModule_ProvidesAdvertiseRepositoryFactory;
import eu.velromex.library.repository.di.RepositoryModule_ProvidesClientAccountRepositoryFactory;
import eu.velromex.library.repository.di.RepositoryModule_ProvidesClientOrderRepositoryFactory;
import eu.velromex.library.repository.di.RepositoryModule_ProvidesClientTransferRepositoryFactory;
import eu.velromex.library.repository.di.RepositoryModule_ProvidesDriverAccountRepositoryFactory;
import eu.velromex.library.repository.di.RepositoryModule_ProvidesDriverOrderRepositoryFactory;
import eu.velromex.library.repository.di.RepositoryModule_ProvidesDriverTransferRepositoryFactory;
import eu.velromex.library.repository.di.RepositoryModule_ProvidesSystemRepositoryFactory;
import eu.velromex.library.repository.repos.AdvertiseRepository;
import eu.velromex.library.repository.repos.ClientAccountRepository;
import eu.velromex.library.repository.repos.ClientOrderRepository;
import eu.velromex.library.repository.repos.ClientTransferRepository;
import eu.velromex.library.repository.repos.DriverAccountRepository;
import eu.velromex.library.repository.repos.DriverOrderRepository;
import eu.velromex.library.repository.repos.DriverTransferRepository;
import eu.velromex.library.repository.repos.SystemRepository;
import eu.velromex.library.repository.repos.simulator.SimClientAccountRepository;
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepository;
import eu.velromex.library.repository.repos.simulator.SimDriverAccountRepository;
import eu.velromex.library.repository.repos.simulator.SimDriverOrderRepository;
import eu.velromex.library.storage.di.StorageComponent;
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;
import eu.velromex.library.system.di.SystemServicesComponent;

public final class DaggerSimRepositoryComponent {
  /**
   * Private so the class cannot be instantiated; it only hosts builder() and the nested types.
   */
  private DaggerSimRepositoryComponent() {
  }

  /**
   * Each call returns a fresh Builder with all four fields unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the module and the three upstream components supplied through the Builder. These fields
   * are final, so they stay fixed for the object's life.
   */
  private static final class SimRepositoryComponentImpl implements SimRepositoryComponent {
    private final SimRepositoryComponentImpl simRepositoryComponentImpl = this;

    /**
     * Accepted by the RepositoryModule factories' static methods, which take a RepositoryModule,
     * and also passed to the SimRepositoryModule factories for the Sim repositories.
     */
    private final SimRepositoryModule simRepositoryModule;

    private final NetworkComponent networkComponent;

    /**
     * Source of the driver and client account storages, the settings storage and the
     * shared-preferences storage.
     */
    private final StorageComponent storageComponent;

    private final SystemServicesComponent systemServicesComponent;

    /**
     * Takes arguments that Builder.build() has already validated and does no checks of its own.
     */
    private SimRepositoryComponentImpl(SimRepositoryModule simRepositoryModule,
        NetworkComponent networkComponent, StorageComponent storageComponent,
        SystemServicesComponent systemServicesComponent) {

      this.simRepositoryModule = simRepositoryModule;
      this.networkComponent = networkComponent;
      this.storageComponent = storageComponent;
      this.systemServicesComponent = systemServicesComponent;
    }

    @Override
    public DriverAccountRepository getDriverAccountRepository() {
      // Each upstream getter result is wrapped in checkNotNullFromComponent, which throws a
      // NullPointerException if a component returns null, so the module never sees a null
      // dependency. These checks run in argument order, before the module method.
      return RepositoryModule_ProvidesDriverAccountRepositoryFactory.providesDriverAccountRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getDriverAccountService()), Preconditions.checkNotNullFromComponent(storageComponent.getDriverAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getFirebaseService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLogStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLogStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getPushNotificationsService()));
    }

    @Override
    public DriverOrderRepository getDriverOrderRepository() {
      // Uses the same driver order service, account storage and location, telephony and
      // root-inspector services as getSimDriverOrderRepository, but routes them through the
      // RepositoryModule factory instead of the SimRepositoryModule one.
      return RepositoryModule_ProvidesDriverOrderRepositoryFactory.providesDriverOrderRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getDriverOrderService()), Preconditions.checkNotNullFromComponent(storageComponent.getDriverAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLocationService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getTelephonyInfoService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getRootInspectorService()));
    }

    @Override
    public ClientAccountRepository getClientAccountRepository() {
      return RepositoryModule_ProvidesClientAccountRepositoryFactory.providesClientAccountRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getClientAccountService()), Preconditions.checkNotNullFromComponent(storageComponent.getClientAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getFirebaseService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLogStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getCloudStorageService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getPushNotificationsService()));
    }

    @Override
    public ClientOrderRepository getClientOrderRepository() {
      // Shares the client account storage with the client account and client transfer getters.
      // Each getter asks the storage component again rather than holding a copy.
      return RepositoryModule_ProvidesClientOrderRepositoryFactory.providesClientOrderRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getClientOrderService()), Preconditions.checkNotNullFromComponent(storageComponent.getClientAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLocationService()));
    }

    @Override
    public ClientTransferRepository getClientTransferRepository() {
      // Storage comes before the network service here, the same order as
      // getDriverTransferRepository, matching the parameter order of the factory's static method.
      return RepositoryModule_ProvidesClientTransferRepositoryFactory.providesClientTransferRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(storageComponent.getClientAccountStorage()), Preconditions.checkNotNullFromComponent(networkComponent.getClientTransferService()));
    }

    @Override
    public DriverTransferRepository getDriverTransferRepository() {
      return RepositoryModule_ProvidesDriverTransferRepositoryFactory.providesDriverTransferRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(storageComponent.getDriverAccountStorage()), Preconditions.checkNotNullFromComponent(networkComponent.getDriverTransferService()));
    }

    @Override
    public SystemRepository getSystemRepository() {
      // Draws nine dependencies from the system services component, then settings storage, then
      // the client account network service. This order must match the parameters of
      // providesSystemRepository.
      return RepositoryModule_ProvidesSystemRepositoryFactory.providesSystemRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(systemServicesComponent.getConnectivityService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLocationService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getMailService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getUpdateService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getRootInspectorService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getAppReviewService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getFirebaseService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLogStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getSearchService()), Preconditions.checkNotNullFromComponent(storageComponent.getSettingsStorage()), Preconditions.checkNotNullFromComponent(networkComponent.getClientAccountService()));
    }

    @Override
    public AdvertiseRepository getAdvertiseRepository() {
      // Needs no storage dependency: only the advertise service plus the location and telephony
      // services.
      return RepositoryModule_ProvidesAdvertiseRepositoryFactory.providesAdvertiseRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getAdvertiseService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLocationService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getTelephonyInfoService()));
    }

    @Override
    public SharedPrefsStorage getSharedPrefsStorage() {
      // Returned directly from the storage component after the null check, with no module method
      // involved.
      return Preconditions.checkNotNullFromComponent(storageComponent.getSharedPrefsStorage());
    }

    @Override
    public SimDriverOrderRepository getSimDriverOrderRepository() {
      // Same dependencies as getDriverOrderRepository, resolved afresh on each call and passed to
      // the SimRepositoryModule factory instead.
      return SimRepositoryModule_ProvidesSimDriverOrderRepositoryFactory.providesSimDriverOrderRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getDriverOrderService()), Preconditions.checkNotNullFromComponent(storageComponent.getDriverAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLocationService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getTelephonyInfoService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getRootInspectorService()));
    }

    @Override
    public SimDriverAccountRepository getSimDriverAccountRepository() {
      return SimRepositoryModule_ProvidesSimDriverAccountRepositoryFactory.providesSimDriverAccountRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getDriverAccountService()), Preconditions.checkNotNullFromComponent(storageComponent.getDriverAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getFirebaseService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getCloudStorageService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getCloudStorageService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getPushNotificationsService()));
    }

    @Override
    public SimClientAccountRepository getSimClientAccountRepository() {
      return SimRepositoryModule_ProvidesSimClientAccountRepositoryFactory.providesSimClientAccountRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getClientAccountService()), Preconditions.checkNotNullFromComponent(storageComponent.getClientAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getFirebaseService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getCloudStorageService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getCloudStorageService()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getPushNotificationsService()));
    }

    @Override
    public SimClientOrderRepository getSimClientOrderRepository() {
      // Same inputs as getClientOrderRepository, but the result comes from the SimRepositoryModule
      // factory as a SimClientOrderRepository.
      return SimRepositoryModule_ProvidesSimClientOrderRepositoryFactory.providesSimClientOrderRepository(simRepositoryModule, Preconditions.checkNotNullFromComponent(networkComponent.getClientOrderService()), Preconditions.checkNotNullFromComponent(storageComponent.getClientAccountStorage()), Preconditions.checkNotNullFromComponent(systemServicesComponent.getLocationService()));
    }
  }

  /**
   * Collects the four required inputs. Setters may be called in any order, and calling one again
   * replaces the earlier value.
   */
  public static final class Builder {
    private NetworkComponent networkComponent;

    private SimRepositoryModule simRepositoryModule;

    private StorageComponent storageComponent;

    private SystemServicesComponent systemServicesComponent;

    private Builder() {
    }

    public Builder simRepositoryModule(SimRepositoryModule simRepositoryModule) {
      // checkNotNull throws a NullPointerException at once on a null argument, so a null is
      // reported where it is passed rather than at build().
      this.simRepositoryModule = Preconditions.checkNotNull(simRepositoryModule);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder storageComponent(StorageComponent storageComponent) {
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }

    public Builder systemServicesComponent(
        SystemServicesComponent systemServicesComponent) {
      this.systemServicesComponent = Preconditions.checkNotNull(systemServicesComponent);
      return this;
    }

    public SimRepositoryComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing class when a
      // setter was never called. The checks run in this order, so the first unset input is the one
      // reported.
      Preconditions.checkBuilderRequirement(simRepositoryModule, SimRepositoryModule.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(storageComponent, StorageComponent.class);
      Preconditions.checkBuilderRequirement(systemServicesComponent, SystemServicesComponent.class);
      // The builder keeps its fields, so calling build() again yields another implementation that
      // shares the same module and component instances.
      return new SimRepositoryComponentImpl(simRepositoryModule, networkComponent, storageComponent, systemServicesComponent);
    }
  }
}
