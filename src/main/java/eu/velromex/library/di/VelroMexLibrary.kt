/*
 * setup stores the config and context, swaps the log printers when file logging is on, builds the
 * Dagger components from the inside out and installs a global RxJava error handler; it reports
 * failure as false instead of throwing. Every accessor below reads component at call time, so
 * calling one before a successful setup throws.
 */
package eu.velromex.library.di

import android.content.Context

import eu.velromex.library.network.di.DaggerNetworkComponent
import eu.velromex.library.network.di.NetworkModule
import eu.velromex.library.repository.di.DaggerRepositoryComponent
import eu.velromex.library.repository.di.RepositoryModule
import eu.velromex.library.storage.di.DaggerStorageComponent
import eu.velromex.library.storage.di.StorageModule
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage
import eu.velromex.library.system.di.DaggerSystemServicesComponent
import eu.velromex.library.system.di.SystemServicesModule
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.di.DaggerUseCaseComponent
import eu.velromex.library.usecase.di.UseCaseModule
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.ClientOrderUseCase
import eu.velromex.library.usecase.usecases.ClientTransferUseCase
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase

import io.reactivex.plugins.RxJavaPlugins

/**
 * The library's entry point: setup builds the Dagger graph from the app's config, and the
 * interactors are read from it. The use-case component keeps one instance of each interactor, so
 * every caller shares the same repositories and re-login guard until the next setup. Each
 * interactor is offered both as a property and as a getX() function.
 */
object VelroMexLibrary {

    lateinit var config: VelroMexConfig
        private set

    lateinit var context: Context
        private set

    /**
     * Replaced by each successful setup; a failure before its assignment leaves the previous
     * value, or none at all, in which case the accessors throw
     * UninitializedPropertyAccessException.
     */
    lateinit var component: VelroMexComponent
        private set

    /**
     * Builds the graph (network, storage and system services, then repositories, use cases and
     * the top component) and reports whether that succeeded.
     */
    fun setup(velroMexConfig: VelroMexConfig): Boolean = runCatching {
        // config and context are assigned before anything can fail, so they stay set even when
        // building the graph throws.
        config = velroMexConfig
        context = velroMexConfig.context
        setupLoggingSystem(velroMexConfig)
        // Network, storage and system-service components are built inline and fed to the
        // repository component, which the use-case component then wraps.
        val repositoryComponent = DaggerRepositoryComponent.builder()
            .repositoryModule(RepositoryModule(velroMexConfig))
            .networkComponent(DaggerNetworkComponent.builder().networkModule(NetworkModule(velroMexConfig)).build())
            .storageComponent(DaggerStorageComponent.builder().storageModule(StorageModule(context)).build())
            .systemServicesComponent(DaggerSystemServicesComponent.builder().systemServicesModule(SystemServicesModule(velroMexConfig)).build())
            .build()
        val useCaseComponent = DaggerUseCaseComponent.builder()
            .useCaseModule(UseCaseModule(velroMexConfig))
            .repositoryComponent(repositoryComponent)
            .build()
        component = DaggerVelroMexComponent.builder().useCaseComponent(useCaseComponent).build()
        // Installed last, so a failure while building skips it; once installed, errors RxJava
        // cannot deliver are logged instead of reaching its default handling.
        RxJavaPlugins.setErrorHandler { e: Throwable -> Logger.e("RX global error handler ${e.localizedMessage.orEmpty()}") }
    }.onFailure { Logger.e("VelroMexLibrary setup failed", it) }.isSuccess

    /**
     * Logging is configured only when file logging is on; a failure while swapping printers is
     * printed and does not fail the setup.
     */
    private fun setupLoggingSystem(velroMexConfig: VelroMexConfig) {
        // With file logging off the Logger keeps whatever printers it already had.
        if (velroMexConfig.useFileLogging) {
            kotlin.runCatching {
                // All printers are removed first, so a repeated setup starts again from an empty
                // set before adding console and remote printers.
                Logger.removeAllPrinters()
                Logger.addConsolePrinter(velroMexConfig.applicationScope)
                Logger.addRemotePrinter(velroMexConfig.applicationScope)
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Reads config, so it throws if setup never ran.
     */
    fun useFileLogging(): Boolean = config.useFileLogging

    val sharedPrefsStorage: SharedPrefsStorage get() = component.getSharedPrefsStorage()

    /**
     * Without a JvmName this getter is already getDriverAccountInteractor for Java callers.
     */
    val driverAccountInteractor: DriverAccountUseCase get() = component.getDriverAccountInteractor()

    /**
     * The JVM name keeps this getter from clashing with the explicit getClientAccountInteractor
     * below, which would otherwise have the same JVM signature; Java callers can use either.
     */
    @get:JvmName("clientAccountInteractor")
    val clientAccountInteractor: ClientAccountUseCase get() = component.getClientAccountInteractor()
    fun getClientAccountInteractor(): ClientAccountUseCase = clientAccountInteractor

    @get:JvmName("clientOrderInteractor")
    val clientOrderInteractor: ClientOrderUseCase get() = component.getClientOrderInteractor()
    fun getClientOrderInteractor(): ClientOrderUseCase = clientOrderInteractor

    @get:JvmName("clientTransferInteractor")
    val clientTransferInteractor: ClientTransferUseCase get() = component.getClientTransferInteractor()
    fun getClientTransferInteractor(): ClientTransferUseCase = clientTransferInteractor

    @get:JvmName("systemServicesInteractor")
    val systemServicesInteractor: SystemServicesUseCase get() = component.getSystemServicesInteractor()
    fun getSystemServicesInteractor(): SystemServicesUseCase = systemServicesInteractor
}
