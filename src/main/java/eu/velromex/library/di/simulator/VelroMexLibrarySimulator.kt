/*
 * Creates simulator instances of the library through setup, which counts the instances it creates.
 * Only the first setup call sets up logging and the shared companion config and context. Each
 * instance then builds its own chain of Dagger components: network, storage and system services
 * feed a simulator repository component, which feeds a use case component, which feeds
 * SimVelroMexComponent. The instance's public getters read from that final component, so setup
 * must run before any interactor is requested.
 */
package eu.velromex.library.di.simulator

import android.content.Context

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.di.DaggerNetworkComponent
import eu.velromex.library.network.di.NetworkComponent
import eu.velromex.library.network.di.NetworkModule
import eu.velromex.library.repository.di.simulator.DaggerSimRepositoryComponent
import eu.velromex.library.repository.di.simulator.SimRepositoryComponent
import eu.velromex.library.repository.di.simulator.SimRepositoryModule
import eu.velromex.library.storage.di.DaggerStorageComponent
import eu.velromex.library.storage.di.StorageComponent
import eu.velromex.library.storage.di.StorageModule
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage
import eu.velromex.library.system.di.DaggerSystemServicesComponent
import eu.velromex.library.system.di.SystemServicesComponent
import eu.velromex.library.system.di.SystemServicesModule
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.di.simulator.DaggerSimUseCaseComponent
import eu.velromex.library.usecase.di.simulator.SimUseCaseComponent
import eu.velromex.library.usecase.di.simulator.SimUseCaseModule
import eu.velromex.library.usecase.usecases.AdvertiseUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import eu.velromex.library.usecase.usecases.simulator.SimClientAccountUseCase
import eu.velromex.library.usecase.usecases.simulator.SimClientOrderUseCase
import eu.velromex.library.usecase.usecases.simulator.SimDriverAccountUseCase
import eu.velromex.library.usecase.usecases.simulator.SimDriverOrderUseCase

import io.reactivex.plugins.RxJavaPlugins

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The private constructor forces creation through setup, so the counter and one-time logging run
 * first; forDriverId and forClientId reach only the StorageModule.
 */
class VelroMexLibrarySimulator private constructor(velroMexConfig: VelroMexConfig, private val forDriverId: Int? = null, private val forClientId: Int? = null) {
    companion object {
        /**
         * Counts setup calls; only the value zero triggers the one-time initialization, and the
         * shown code never decrements it.
         */
        private var numberOfInstances: Int = 0

        /**
         * Holds the configuration from the first setup call only; later calls with a different
         * config leave it unchanged and affect only their own instance property.
         */
        lateinit var config: VelroMexConfig
            private set

        private lateinit var context: Context

        /** Vytvori novou instanci simulatoru; pri prvni instanci nastavi logovani a sdilenou konfiguraci.
         *
         * @param velroMexConfig VelroMex konfigurace
         * @param forDriverId Volitelne ID ridice predane do uloziste
         * @param forClientId Volitelne ID klienta predane do uloziste
         * */
        fun setup(velroMexConfig: VelroMexConfig, forDriverId: Int? = null, forClientId: Int? = null): VelroMexLibrarySimulator {
            // Example: the first call sees 0, sets logging, config and context, and the counter
            // becomes 1; a second call skips this block and only builds a new instance with its
            // own components.
            if (numberOfInstances == 0) {
                setupLoggingSystem(velroMexConfig.useFileLogging, velroMexConfig.applicationScope)

                config = velroMexConfig
                context = velroMexConfig.context
            }
            numberOfInstances++
            return VelroMexLibrarySimulator(velroMexConfig, forDriverId, forClientId)
        }

        /**
         * Acts only when file logging is on; any exception is printed and swallowed, so setup
         * still returns an instance. When logging is off, existing printers stay untouched.
         */
        private fun setupLoggingSystem(useFileLogging: Boolean, lifecycleScope: CoroutineScope) {
            if (useFileLogging) {
                kotlin.runCatching {
                    // Clearing first keeps printers already registered from being doubled when the
                    // console and remote printers are added.
                    Logger.removeAllPrinters()
                    Logger.addConsolePrinter(lifecycleScope)
                    Logger.addRemotePrinter(lifecycleScope)
                }.onFailure { it.printStackTrace() }
            }
        }
    }

    /**
     * Inside the class, the unqualified name resolves to the instance config, not the companion
     * one.
     */
    fun useFileLogging(): Boolean = config.useFileLogging
    private lateinit var component: SimVelroMexComponent

    lateinit var config: VelroMexConfig
        private set

    lateinit var context: Context
        private set

    /**
     * Each instance gets its own main-thread scope; SupervisorJob keeps one failed child from
     * cancelling its siblings.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Runs after the property initializers above; config and context are set before the components
     * are built, and a build failure propagates out of setup.
     */
    init {
        config = velroMexConfig
        context = velroMexConfig.context
        setupComponents(velroMexConfig)
    }


    /**
     * Order matters: the network, storage and system services components are independent, but each
     * later builder needs the components it depends on already built.
     */
    private fun setupComponents(velroMexConfig: VelroMexConfig) {

        val networkComponent: NetworkComponent = DaggerNetworkComponent.builder().networkModule(NetworkModule(velroMexConfig)).build()
        // The driver and client ids are null when setup was called without them.
        val storageComponent: StorageComponent = DaggerStorageComponent.builder().storageModule(StorageModule(velroMexConfig.context, forDriverId, forClientId)).build()
        val systemServicesComponent: SystemServicesComponent = DaggerSystemServicesComponent.builder().systemServicesModule(SystemServicesModule(velroMexConfig)).build()

        val simRepositoryComponent: SimRepositoryComponent = DaggerSimRepositoryComponent.builder()
            .simRepositoryModule(SimRepositoryModule(velroMexConfig))
            .networkComponent(networkComponent)
            .storageComponent(storageComponent)
            .systemServicesComponent(systemServicesComponent)
            .build()

        val simUseCaseComponent: SimUseCaseComponent = DaggerSimUseCaseComponent.builder()
            .simUseCaseModule(SimUseCaseModule(velroMexConfig))
            .simRepositoryComponent(simRepositoryComponent)
            .build()

        component = DaggerSimVelroMexComponent.builder()
            .simUseCaseComponent(simUseCaseComponent)
            .build()

        // RxJava's error handler is process-wide, so each new instance replaces it; errors are
        // logged instead of rethrown, and a null message becomes an empty string.
        RxJavaPlugins.setErrorHandler { e: Throwable -> Logger.e("RX global error handler ${e.localizedMessage.orEmpty()}") }
    }

    /**
     * Each getter returns whatever the component built in init provides.
     */
    fun getDriverAccountInteractor(): SimDriverAccountUseCase = component.getDriverAccountInteractor()
    fun getClientAccountInteractor(): SimClientAccountUseCase = component.getClientAccountInteractor()
    fun getDriverOrderInteractor(): SimDriverOrderUseCase =component.getDriverOrderInteractor()
    fun getClientOrderInteractor(): SimClientOrderUseCase = component.getClientOrderInteractor()
    fun getSystemServicesInteractor(): SystemServicesUseCase = component.getSystemServicesInteractor()
    fun getSharedPrefsStorage(): SharedPrefsStorage = component.getSharedPrefsStorage()
    fun getAdvertiseInteractor(): AdvertiseUseCase = component.getAdvertiseInteractor()

}
