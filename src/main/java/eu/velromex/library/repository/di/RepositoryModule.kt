/*
 * Builds each repository interface's implementation from network services, shared-preferences
 * storages and system services that the component's dependency components provide. Each provider
 * gathers its collaborators as Dagger-resolved parameters and passes them to the implementation
 * constructor by position. The account repositories also get the VelroMexConfig held by the module
 * instance. No provider is scoped, so every request builds a new repository, and the driver order
 * provider logs each instance it returns.
 */
package eu.velromex.library.repository.di

import dagger.Module
import dagger.Provides
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.service.AdvertiseService
import eu.velromex.library.network.service.ClientAccountService
import eu.velromex.library.network.service.ClientOrderService
import eu.velromex.library.network.service.ClientTransferService
import eu.velromex.library.network.service.DriverAccountService
import eu.velromex.library.network.service.DriverOrderService
import eu.velromex.library.network.service.DriverTransferService
import eu.velromex.library.repository.repos.AdvertiseRepository
import eu.velromex.library.repository.repos.AdvertiseRepositoryImplementation
import eu.velromex.library.repository.repos.ClientAccountRepository
import eu.velromex.library.repository.repos.ClientAccountRepositoryImplementation
import eu.velromex.library.repository.repos.ClientOrderRepository
import eu.velromex.library.repository.repos.ClientOrderRepositoryImplementation
import eu.velromex.library.repository.repos.ClientTransferRepository
import eu.velromex.library.repository.repos.ClientTransferRepositoryImplementation
import eu.velromex.library.repository.repos.DriverAccountRepository
import eu.velromex.library.repository.repos.DriverAccountRepositoryImplementation
import eu.velromex.library.repository.repos.DriverOrderRepository
import eu.velromex.library.repository.repos.DriverOrderRepositoryImplementation
import eu.velromex.library.repository.repos.DriverTransferRepository
import eu.velromex.library.repository.repos.DriverTransferRepositoryImplementation
import eu.velromex.library.repository.repos.SystemRepository
import eu.velromex.library.repository.repos.SystemRepositoryImplementation
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage
import eu.velromex.library.storage.sharedprefs.SettingsStorage
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.cloudstorage.MinioStorageImplementation
import eu.velromex.library.system.connectivity.ConnectivityService
import eu.velromex.library.system.firebase.FirebaseService
import eu.velromex.library.system.location.LocationService
import eu.velromex.library.system.mail.MailService
import eu.velromex.library.system.push.PushNotificationsService
import eu.velromex.library.system.review.AppReviewService
import eu.velromex.library.system.rootinspector.RootInspectorService
import eu.velromex.library.system.search.SearchService
import eu.velromex.library.system.telephony.TelephonyInfoService
import eu.velromex.library.system.update.UpdateService
import timber.log.Timber

/**
 * Open so SimRepositoryModule can inherit these providers; velroMexConfig is passed in by whoever
 * builds the component, not injected.
 */
@Module
open class RepositoryModule(private val velroMexConfig: VelroMexConfig) {

    /**
     * logStorageService and fileStorage have the same type, so Dagger resolves both from the one
     * MinioStorageImplementation binding. They reach the constructor in this order, and swapping
     * them would still compile.
     */
    @Provides
    fun providesDriverAccountRepository(
        driverAccountService: DriverAccountService,
        driverAccountStorage: DriverAccountStorage,
        firebaseService: FirebaseService,
        logStorageService: MinioStorageImplementation,
        fileStorage: MinioStorageImplementation,
        pushNotificationsService: PushNotificationsService
    ): DriverAccountRepository = DriverAccountRepositoryImplementation(
        velroMexConfig, driverAccountService, driverAccountStorage, firebaseService, logStorageService, fileStorage, pushNotificationsService
    )

    /**
     * Unlike the account providers, this one does not pass velroMexConfig.
     */
    @Provides
    fun providesDriverOrderRepository(
        driverOrderService: DriverOrderService,
        driverAccountStorage: DriverAccountStorage,
        locationService: LocationService,
        telephonyService: TelephonyInfoService,
        rootInspectorService: RootInspectorService
    ): DriverOrderRepository =
        DriverOrderRepositoryImplementation(driverOrderService,driverAccountStorage, locationService, telephonyService, rootInspectorService)
            .also {
                // Logs the hash codes of the new repository and of its loginInProgress object.
                // Because the provider is unscoped, comparing these values across log lines shows
                // whether two provided repositories are distinct and whether they share the same
                // loginInProgress object.
                Timber.d("Provided orderRepo: ${it.hashCode()}. Login var hashcode: ${it.loginInProgress.hashCode()}")
            }

    /**
     * The parameter order here is the reverse of the constructor's (service first, then storage).
     * Only the constructor call's argument order matters.
     */
    @Provides
    fun providesDriverTransferRepository(
        driverAccountStorage: DriverAccountStorage,
        driverTransferService: DriverTransferService
    ): DriverTransferRepository = DriverTransferRepositoryImplementation(driverTransferService, driverAccountStorage)

    /**
     * Differs from the driver account provider in its file-storage argument: the log store is
     * still the concrete MinioStorageImplementation, but the sixth slot takes whatever is bound to
     * the CloudStorageService interface.
     */
    @Provides
    fun providesClientAccountRepository(
        clientAccountService: ClientAccountService,
        clientAccountStorage: ClientAccountStorage,
        firebaseService: FirebaseService,
        logStorageService: MinioStorageImplementation,
        cloudStorageService: CloudStorageService,
        pushNotificationsService: PushNotificationsService
    ): ClientAccountRepository =
        ClientAccountRepositoryImplementation(velroMexConfig, clientAccountService, clientAccountStorage, firebaseService, logStorageService, cloudStorageService, pushNotificationsService)

    /**
     * Needs only the order service, the client's stored account and location. No config or
     * telephony data is involved, unlike the driver order provider.
     */
    @Provides
    fun providesClientOrderRepository(
        clientOrderService: ClientOrderService,
        clientAccountStorage: ClientAccountStorage,
        locationService: LocationService
    ): ClientOrderRepository = ClientOrderRepositoryImplementation(clientOrderService, clientAccountStorage, locationService)

    /**
     * Here storage comes before the service in the constructor call, the opposite of the driver
     * transfer provider. Each call must follow its own implementation's parameter order.
     */
    @Provides
    fun providesClientTransferRepository(
        clientAccountStorage: ClientAccountStorage,
        clientTransferService: ClientTransferService
    ): ClientTransferRepository = ClientTransferRepositoryImplementation(clientAccountStorage, clientTransferService)

    /**
     * Passes eleven collaborators positionally; the order must match SystemRepositoryImplementation's
     * constructor, since neighbouring parameters of the same type would not be caught by the
     * compiler.
     */
    @Provides
    fun providesSystemRepository(
        connectivityService: ConnectivityService,
        locationService: LocationService,
        mailService: MailService,
        updateService: UpdateService,
        rootInspectorService: RootInspectorService,
        appReviewService: AppReviewService,
        firebaseService: FirebaseService,
        logStorageService: MinioStorageImplementation,
        searchService: SearchService,
        settingsStorage: SettingsStorage,
        clientAccountService: ClientAccountService
    ): SystemRepository = SystemRepositoryImplementation(connectivityService, locationService, mailService, updateService, rootInspectorService, appReviewService, firebaseService, logStorageService, searchService, settingsStorage, clientAccountService)

    /**
     * The advertise repository uses telephony info alongside location, and no account storage is
     * passed in.
     */
    @Provides
    fun providesAdvertiseRepository(
        advertiseService: AdvertiseService,
        locationService: LocationService,
        telephonyInfoService: TelephonyInfoService
    ): AdvertiseRepository = AdvertiseRepositoryImplementation(advertiseService, locationService, telephonyInfoService)
}
