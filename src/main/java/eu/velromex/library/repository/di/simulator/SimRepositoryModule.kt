/*
 * Adds provider methods for the four simulator repositories on top of those inherited from
 * RepositoryModule. Each builds its simulator implementation from the same kind of collaborators
 * the matching regular provider uses. The component builder must receive an instance of this
 * module carrying the VelroMexConfig. The subclass keeps its own private copy of the config and
 * forwards the same reference to the parent constructor, so both sets of providers see one config.
 */
package eu.velromex.library.repository.di.simulator

import dagger.Module
import dagger.Provides
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.service.ClientAccountService
import eu.velromex.library.network.service.ClientOrderService
import eu.velromex.library.network.service.DriverAccountService
import eu.velromex.library.network.service.DriverOrderService
import eu.velromex.library.repository.di.RepositoryModule
import eu.velromex.library.repository.repos.simulator.SimClientAccountRepository
import eu.velromex.library.repository.repos.simulator.SimClientAccountRepositoryImplementation
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepository
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepositoryImplementation
import eu.velromex.library.repository.repos.simulator.SimDriverAccountRepository
import eu.velromex.library.repository.repos.simulator.SimDriverAccountRepositoryImplementation
import eu.velromex.library.repository.repos.simulator.SimDriverOrderRepository
import eu.velromex.library.repository.repos.simulator.SimDriverOrderRepositoryImplementation
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.firebase.FirebaseService
import eu.velromex.library.system.location.LocationService
import eu.velromex.library.system.push.PushNotificationsService
import eu.velromex.library.system.rootinspector.RootInspectorService
import eu.velromex.library.system.telephony.TelephonyInfoService

@Module
class SimRepositoryModule(private val velroMexConfig: VelroMexConfig) : RepositoryModule(velroMexConfig) {

    /**
     * Both storage parameters have type CloudStorageService, so Dagger fills them from the one
     * interface binding. The regular driver provider uses MinioStorageImplementation for both
     * instead. The argument order still has to match the simulator constructor.
     */
    @Provides
    fun providesSimDriverAccountRepository(
        driverAccountService: DriverAccountService,
        driverAccountStorage: DriverAccountStorage,
        firebaseService: FirebaseService,
        logStorageService: CloudStorageService,
        cloudStorageService: CloudStorageService,
        pushNotificationsService: PushNotificationsService
    ): SimDriverAccountRepository =
        SimDriverAccountRepositoryImplementation(velroMexConfig, driverAccountService, driverAccountStorage, firebaseService, logStorageService, cloudStorageService, pushNotificationsService)

    /**
     * Takes exactly the same collaborators, in the same order, as the regular driver order
     * provider, only constructing the simulator implementation.
     */
    @Provides
    fun providesSimDriverOrderRepository(
        driverOrderService: DriverOrderService,
        driverAccountStorage: DriverAccountStorage,
        locationService: LocationService,
        telephonyService: TelephonyInfoService,
        rootInspectorService: RootInspectorService
    ): SimDriverOrderRepository =
        SimDriverOrderRepositoryImplementation(driverOrderService, driverAccountStorage, locationService, telephonyService, rootInspectorService)

    /**
     * As with the simulator driver account provider, the log and file storage parameters both
     * resolve from the CloudStorageService binding. The regular client provider uses
     * MinioStorageImplementation for the log store.
     */
    @Provides
    fun providesSimClientAccountRepository(
        clientAccountService: ClientAccountService,
        clientAccountStorage: ClientAccountStorage,
        firebaseService: FirebaseService,
        logStorageService: CloudStorageService,
        cloudStorageService: CloudStorageService,
        pushNotificationsService: PushNotificationsService
    ): SimClientAccountRepository =
        SimClientAccountRepositoryImplementation(velroMexConfig, clientAccountService, clientAccountStorage, firebaseService, logStorageService, cloudStorageService, pushNotificationsService)

    /**
     * Mirrors the regular client order provider's collaborators and argument order, returning the
     * simulator implementation under its own interface.
     */
    @Provides
    fun providesSimClientOrderRepository(
        clientOrderService: ClientOrderService,
        clientAccountStorage: ClientAccountStorage,
        locationService: LocationService
    ): SimClientOrderRepository =
        SimClientOrderRepositoryImplementation(clientOrderService, clientAccountStorage, locationService)
}
