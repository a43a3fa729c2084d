/*
 * Holds the settings the library is configured with: Android context, build flavor and app
 * version, server address with TCP and MQTT ports, timeouts, mail settings, search and maps URLs,
 * logging and location switches, and the coroutine scope it should run in. The primary constructor
 * carries defaults for the optional values. The four secondary constructors are fixed positional
 * signatures that each expose one more of connectTimeout, readTimeout and mailConfig. They all
 * delegate with named arguments and pin firestoreUpdateSetting to an empty pair.
 */
package eu.velromex.library.di

import android.content.Context

import kotlinx.coroutines.CoroutineScope

/**
 * As a data class, equals, hashCode and copy cover every property here, including context and
 * applicationScope.
 */
data class VelroMexConfig(

    val context: Context,
    val flavor: String,
    val appVersion: Int,
    val serverAddress: String,
    val tcpPort: Int,
    val mqttPort: Int,
    val connectTimeout: Int = 5000,
    val readTimeout: Int = 5000,
    val mailConfig: MailConfig = MailConfig(),
    val searchApiUrl: String,
    val isMqtt: Boolean,
    val firestoreUpdateSetting: Pair<String, String> = Pair("",""),
    val useFileLogging: Boolean,
    val applicationScope: CoroutineScope,
    val useFusedLocationApi: Boolean = false,
    val mapsApiUrl: String = ""

) {

    /**
     * Shortest form: connectTimeout and readTimeout both become 5000 and mailConfig becomes
     * MailConfig(). The explicit Pair("", "") matches the primary default.
     */
    constructor(
        context: Context,
        flavor: String,
        appVersion: Int,
        serverAddress: String,
        tcpPort: Int,
        mqttPort: Int,
        searchApiUrl: String,
        isMqtt: Boolean,
        useFileLogging: Boolean,
        applicationScope: CoroutineScope,
        useFusedLocationApi: Boolean,
        mapsApiUrl: String
    ) : this(
        context = context,
        flavor = flavor,
        appVersion = appVersion,
        serverAddress = serverAddress,
        tcpPort = tcpPort,
        mqttPort = mqttPort,
        searchApiUrl = searchApiUrl,
        isMqtt = isMqtt,
        useFileLogging = useFileLogging,
        applicationScope = applicationScope,
        useFusedLocationApi = useFusedLocationApi,
        mapsApiUrl = mapsApiUrl,
        firestoreUpdateSetting = Pair("", "")
    )

    /**
     * Same as the shortest form plus connectTimeout. Passing 3000 gives connectTimeout 3000 while
     * readTimeout stays at 5000.
     */
    constructor(
        context: Context,
        flavor: String,
        appVersion: Int,
        serverAddress: String,
        tcpPort: Int,
        mqttPort: Int,
        connectTimeout: Int,
        searchApiUrl: String,
        isMqtt: Boolean,
        useFileLogging: Boolean,
        applicationScope: CoroutineScope,
        useFusedLocationApi: Boolean,
        mapsApiUrl: String
    ) : this(
        context = context,
        flavor = flavor,
        appVersion = appVersion,
        serverAddress = serverAddress,
        tcpPort = tcpPort,
        mqttPort = mqttPort,
        connectTimeout = connectTimeout,
        searchApiUrl = searchApiUrl,
        isMqtt = isMqtt,
        useFileLogging = useFileLogging,
        applicationScope = applicationScope,
        useFusedLocationApi = useFusedLocationApi,
        mapsApiUrl = mapsApiUrl,
        firestoreUpdateSetting = Pair("", "")
    )

    /**
     * Adds readTimeout after connectTimeout; mailConfig still falls back to MailConfig().
     */
    constructor(
        context: Context,
        flavor: String,
        appVersion: Int,
        serverAddress: String,
        tcpPort: Int,
        mqttPort: Int,
        connectTimeout: Int,
        readTimeout: Int,
        searchApiUrl: String,
        isMqtt: Boolean,
        useFileLogging: Boolean,
        applicationScope: CoroutineScope,
        useFusedLocationApi: Boolean,
        mapsApiUrl: String
    ) : this(
        context = context,
        flavor = flavor,
        appVersion = appVersion,
        serverAddress = serverAddress,
        tcpPort = tcpPort,
        mqttPort = mqttPort,
        connectTimeout = connectTimeout,
        readTimeout = readTimeout,
        searchApiUrl = searchApiUrl,
        isMqtt = isMqtt,
        useFileLogging = useFileLogging,
        applicationScope = applicationScope,
        useFusedLocationApi = useFusedLocationApi,
        mapsApiUrl = mapsApiUrl,
        firestoreUpdateSetting = Pair("", "")
    )

    /**
     * Every optional value except firestoreUpdateSetting is supplied here. A non-empty Firestore
     * setting can only be given through the primary constructor or copy.
     */
    constructor(
        context: Context,
        flavor: String,
        appVersion: Int,
        serverAddress: String,
        tcpPort: Int,
        mqttPort: Int,
        connectTimeout: Int,
        readTimeout: Int,
        mailConfig: MailConfig,
        searchApiUrl: String,
        isMqtt: Boolean,
        useFileLogging: Boolean,
        applicationScope: CoroutineScope,
        useFusedLocationApi: Boolean,
        mapsApiUrl: String
    ) : this(
        context = context,
        flavor = flavor,
        appVersion = appVersion,
        serverAddress = serverAddress,
        tcpPort = tcpPort,
        mqttPort = mqttPort,
        connectTimeout = connectTimeout,
        readTimeout = readTimeout,
        mailConfig = mailConfig,
        searchApiUrl = searchApiUrl,
        isMqtt = isMqtt,
        useFileLogging = useFileLogging,
        applicationScope = applicationScope,
        useFusedLocationApi = useFusedLocationApi,
        mapsApiUrl = mapsApiUrl,
        firestoreUpdateSetting = Pair("", "")
    )

}
