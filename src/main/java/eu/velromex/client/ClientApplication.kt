/*
 * Bootstraps the process: on creation it stores the singleton and resource provider, sets up the
 * map and place services with keys taken from resources, installs a global Rx error handler and
 * attaches a foreground/background observer to the process lifecycle. Production builds take
 * server settings from fixed constants. Other builds read them from default shared preferences,
 * falling back to development constants, and writeServerConfig stores them under the same keys.
 * initVelroMexLibrary turns those settings into a library config, and only a successful setup
 * starts file logging, which launches a coroutine in applicationScope that reacts to logging
 * status events. Production builds run this chain from onCreate, and other builds must call
 * initVelroMexLibrary themselves.
 */
package eu.velromex.client

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.google.android.libraries.places.api.Places
import eu.velromex.client.utils.BuildConfigHelper
import eu.velromex.client.utils.ResourceProvider
import eu.velromex.client.utils.UiUtils
import eu.velromex.client.utils.background.ApplicationLifecycleObserver
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.system.logging.LoggingManager
import eu.velromex.library.system.logging.LoggingManager.GenericLoggerStatus
import eu.velromex.library.utils.hmswrappers.core.ChoiceSdk
import eu.velromex.library.utils.hmswrappers.core.MobileService
import eu.velromex.library.utils.hmswrappers.maps.common.MapsInitializer
import io.reactivex.plugins.RxJavaPlugins
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Main application class
 */
class ClientApplication : MultiDexApplication() {
    private val defaultUncaughtHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    // Global CoroutineScope
    private val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Static handles assigned during onCreate; reading any of the lateinit ones before onCreate
     * has run throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: ClientApplication
        lateinit var resourceProvider: ResourceProvider
        lateinit var applicationLifecycleObserver: ApplicationLifecycleObserver
        var appIsPaused = false

        // In non-production builds these values are used only as fallbacks in readServerConfig
        // when a preference key has never been written.
        object DEV {
            const val SERVER_ADDRESS = "dev-server.example"
            const val MQTT_MODE = true
            const val TCP_PORT = 2230
            const val MQTT_PORT = 11883
            const val ENGINEERING_MODE = true
            const val PAYMENT_URL = "https://dev-api.example:44334"
            const val FILE_LOGGING = true
            const val SEARCH_API_URL = "https://dev-api.example:44331"
        }

        // Production builds use these values as they stand, and stored preferences are ignored for
        // them.
        object PROD {
            const val SERVER_ADDRESS = "prod-server.example"
            const val MQTT_MODE = true
            const val TCP_PORT = 2230
            const val MQTT_PORT = 11883
            const val ENGINEERING_MODE = false
            const val PAYMENT_URL = "https://prod-api.example:44334"
            const val FILE_LOGGING = true
            const val SEARCH_API_URL = "https://prod-api.example:44331"
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that code reached from the initialisers below can already use
        // ClientApplication.instance.
        instance = this

        // Initialise the MobileService manager
        ChoiceSdk.init(this, listOf(MobileService.GMS, MobileService.HMS))

        // Load Resource provider
        resourceProvider = ResourceProvider(this)

        // Depends on resourceProvider from the previous step; moving these calls above its
        // assignment would hit an uninitialised lateinit.
        Places.initialize(applicationContext, resourceProvider.getString(R.string.geocoding_key), Locale("ro", "RO"))
        MapsInitializer.initialize(this, apiKey = resourceProvider.getString(R.string.huawei_maps_key))

        // Without a handler, RxJava passes undeliverable errors to the thread's uncaught exception
        // handler, which can end the process; here they are only logged.
        RxJavaPlugins.setErrorHandler { e: Throwable? -> Timber.e(e, "Exception: RX global error handler") }

        applicationLifecycleObserver = ApplicationLifecycleObserver()
        // Notifications that can be cancelled are cleared whenever the app comes to the front.
        applicationLifecycleObserver.appLifecycleObserverDelegate = object : ApplicationLifecycleObserver.AppLifecycleObserverDelegate {
            override fun onAppComesToForeground() = UiUtils.cancelCancelableNotifications(this@ClientApplication)
            override fun onAppGoesToBackground() = Unit
        }
        // Registered after the delegate is set, so the very first foreground event already cancels
        // notifications.
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationLifecycleObserver)

        // Initiate the library only in production mode
        if (BuildConfigHelper.isProduction()) {
            // Non-production builds skip this, so a caller has to invoke initVelroMexLibrary itself,
            // for example after writing a config.
            initVelroMexLibrary()
        }
    }

    override fun onTerminate() {
        // Detaches the observer that onCreate added to the process lifecycle.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(applicationLifecycleObserver)
        super.onTerminate()
    }

    /**
     * For example, in a non-production build where only tcp_port was written as 2231, the result
     * has tcpPort 2231 and every other field from DEV.
     */
    fun readServerConfig(): ClientServerConfig {
        return when (BuildConfigHelper.isProduction()) {
            true -> ClientServerConfig(PROD.SERVER_ADDRESS, PROD.MQTT_MODE, PROD.TCP_PORT, PROD.MQTT_PORT, PROD.ENGINEERING_MODE,
                PROD.PAYMENT_URL, PROD.FILE_LOGGING, PROD.SEARCH_API_URL)
            false -> {
                // getString returns null only when the stored value is null, so the elvis
                // fallbacks keep the non-null String fields filled.
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext).let { prefs ->
                    ClientServerConfig(prefs.getString("server_address", DEV.SERVER_ADDRESS) ?: DEV.SERVER_ADDRESS, prefs.getBoolean("mqtt_mode", DEV.MQTT_MODE), prefs.getInt("tcp_port", DEV.TCP_PORT),
                        prefs.getInt("mqtt_port", DEV.MQTT_PORT), prefs.getBoolean("engineering_mode", DEV.ENGINEERING_MODE),
                        prefs.getString("payment_url", DEV.PAYMENT_URL) ?: DEV.PAYMENT_URL, prefs.getBoolean("file_logging", DEV.FILE_LOGGING),
                        prefs.getString("search_api_url", DEV.SEARCH_API_URL) ?: DEV.SEARCH_API_URL
                    )
                }
                sharedPrefs
            }
        }
    }

    /**
     * Keys must match those read in readServerConfig. apply updates the in-memory preferences at
     * once and writes to disk later, so an immediate readServerConfig sees the new values, except
     * in production builds, which ignore them.
     */
    fun writeServerConfig(config: ClientServerConfig) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putString("server_address", config.serverAddress)
            .putBoolean("mqtt_mode", config.mqttMode)
            .putInt("tcp_port", config.tcpPort)
            .putInt("mqtt_port", config.mqttPort)
            .putBoolean("engineering_mode", config.engineeringMode)
            .putString("payment_url", config.paymentUrl)
            .putBoolean("file_logging", config.useFileLogging)
            .putString("search_api_url", config.searchApiUrl)
            .apply()
    }

    /**
     * Settings are read at call time, so in non-production builds writeServerConfig has to come
     * before this call to take effect. A false result from setup leaves logging unstarted.
     */
    fun initVelroMexLibrary() {
        if (VelroMexLibrary.setup(getVelroMexLibraryConfig())) initLogging()
    }

    private fun getVelroMexLibraryConfig(): VelroMexConfig {
        val server = readServerConfig()
        // Connection timeouts are fixed here rather than taken from the stored server settings.
        return VelroMexConfig(
            context = this,
            flavor = BuildConfigHelper.flavor(),
            appVersion = BuildConfigHelper.versionCode(),
            serverAddress = server.serverAddress,
            tcpPort = server.tcpPort,
            mqttPort = server.mqttPort,
            readTimeout = 5000,
            connectTimeout = 3000,
            searchApiUrl = server.searchApiUrl,
            isMqtt = server.mqttMode,
            useFileLogging = server.useFileLogging,
            applicationScope = applicationScope,
        )
    }

    private fun initLogging() {
        // The catch covers only the calls made directly here; work inside the coroutine launched
        // by listenForLogs runs later and is outside it.
        try {
            if(VelroMexLibrary.useFileLogging()) {
                listenForLogs()
                // Interval uploading starts only when LoggingManager's periodicUpload flag is set,
                // and only after the status collector has been launched.
                if(LoggingManager.periodicUpload) LoggingManager.startIntervalUploading()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun listenForLogs() {
        if(VelroMexLibrary.useFileLogging()) {
            applicationScope.launch {
                // init and collection run in the same coroutine, so the manager is always
                // initialised before any status is collected.
                LoggingManager.init(CloudStorageService.FileType.ClientLog, applicationScope)
                // collect suspends for as long as the merged flow keeps emitting, so this
                // coroutine lives until applicationScope is cancelled and its handlers run on the
                // main dispatcher.
                LoggingManager.mergeAllStatusFlows().collect { status ->
                    when (status) {
                        is GenericLoggerStatus.Internal -> {
                            val log = "ClientApplication observed: ${status.internalStatus}"
                            Timber.i("[LOGGING_INTERNAL] $log")
                            when (status.internalStatus) {
                                is LoggingManager.InternalStatus.LogFileDeletedAndCached -> {
                                    // A log file that was deleted and cached triggers an attempt
                                    // to upload the cached logs.
                                    LoggingManager.tryUploadCachedLogs()
                                }
                                is LoggingManager.InternalStatus.NoRemotePrinter -> {
                                    Logger.e("[LOGGING_INTERNAL] No remote printer defined while trying to upload log files!")
                                }
                                else -> {}
                            }
                        }
                        is GenericLoggerStatus.Upload -> {
                            val log = "ClientApplication observed: ${status.uploadStatus}"
                            Timber.i("[LOGGING_INTERNAL] $log")
                            when (status.uploadStatus) {
                                is LoggingManager.UploadStatus.Interval.PendingUpload -> {
                                    // Only a pending interval upload starts an upload; every other
                                    // upload status is just converted to a message and logged.
                                    LoggingManager.tryIntervalUpload()
                                }
                                else -> {
                                    Logger.i("[LOGGING_INTERNAL] ${LoggingManager.run { status.uploadStatus.convertToMessage() }}")
                                }
                            }
                        }
                        is GenericLoggerStatus.Unknown -> {
                            Logger.e("[LOGGING_INTERNAL] Unknown Logger status detected...")
                        }
                    }
                }
            }
        }
    }
}
