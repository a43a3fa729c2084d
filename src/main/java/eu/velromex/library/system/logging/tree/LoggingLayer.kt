/*
 * Describes one logging rule: a package name, a priority level, and a strategy that decides
 * whether that level is a maximum or an exact match. BaseTree reads these rules when it filters
 * messages. The constructor is private, so rules come only from the nested subclasses: a catch-all
 * root layer, ready-made layers grouped per project under a sealed class with its own root
 * package, and Other for any custom path. Equality and hashing use only the package name, so a Set
 * of layers keeps at most one rule per package. logLevel is mutable and BaseTree reads it on every
 * message, so a change takes effect on the next log call.
 */
package eu.velromex.library.system.logging.tree

import android.util.Log

/**
 * Logging layer
 */
abstract class LoggingLayer private constructor(
    val packageName: String,
    var logLevel: Int,
    val logStrategy: Int
) {

    companion object {
        /**
         * Log.DEBUG is 3, so with strategy 0 this default lets through VERBOSE and DEBUG messages.
         */
        const val defaultLoggingLevel = Log.DEBUG
        //Apply to priorities up to and including the log level
        const val defaultLoggingStrategy = 0
        /**
         * BaseTree looks up an empty package name as its final fallback, so an All layer matches
         * every class that no deeper layer claims.
         */
        const val rootPackage = ""
    }



    /**
     * Catch-all layer. It is also the layer BaseTree creates when setupLayers returns null.
     */
    class All(
        logLevel: Int = defaultLoggingLevel,
        logStrategy: Int = defaultLoggingStrategy
    ) : LoggingLayer(rootPackage, logLevel, logStrategy)

    override fun equals(other: Any?): Boolean {

        /**
         * Any two layers whose package names hash alike compare equal, regardless of subclass,
         * level or strategy. Non-layers fall back to identity comparison.
         */
        return (other as? LoggingLayer)?.let { this.hashCode() == it.hashCode() } ?: super.equals(other)
    }

    override fun hashCode(): Int {

        return packageName.hashCode()
    }

    //Layers for VelroMex Android project
    sealed class EquinoxVelroMexApp(
        packageName: String,
        logLevel: Int,
        logStrategy: Int
    ) : LoggingLayer(packageName, logLevel, logStrategy) {

        /**
         * This rootPackage shadows the outer empty one inside the group, so its layers build names
         * such as "com.romlogic.velromex.ui".
         */
        companion object {

            //Root package for VelroMex project
            const val rootPackage = "com.romlogic.velromex"
            //Default logging level for group layers of project
            const val groupDefaultLevel = Log.DEBUG
        }

        class All(
            logLevel: Int = groupDefaultLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : EquinoxVelroMexApp(rootPackage, logLevel, logStrategy)

        class UiComponent(
            logLevel: Int = groupDefaultLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : EquinoxVelroMexApp("${rootPackage}.ui", logLevel, logStrategy)

        class View(
            logLevel: Int = groupDefaultLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : EquinoxVelroMexApp("${rootPackage}.view", logLevel, logStrategy)
    }

    //Layers for Taximeter project
    sealed class EquinoxTaximeter(
        packageName: String,
        logLevel: Int,
        logStrategy: Int
    ) : LoggingLayer(packageName, logLevel, logStrategy) {

        companion object {

            //Root package for Taximeter project
            const val rootPackage = "com.romlogic.taximeter"
            //Default logging level for group layers of project
            const val groupDefaultLevel = Log.DEBUG
        }

        class All(
            logLevel: Int = groupDefaultLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : EquinoxTaximeter(rootPackage, logLevel, logStrategy)

        /**
         * Names a single class rather than a package. BaseTree tries the full class name before
         * its package, so this layer takes precedence over All for that class.
         */
        class MainActivity(
            logLevel: Int = groupDefaultLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : EquinoxTaximeter("$rootPackage.MainActivity", logLevel, logStrategy)

        class MainActivityViewModel(
            logLevel: Int = groupDefaultLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : EquinoxTaximeter("$rootPackage.MainActivityViewModel", logLevel, logStrategy)
    }

    //Layers for VelroMex Library android project
    sealed class AndroidLibrary(
        packageName: String = rootPackage,
        logLevel: Int,
        logStrategy: Int
    ) : LoggingLayer(packageName, logLevel, logStrategy) {

        /**
         * Here rootPackage also serves as the default for the constructor's packageName parameter.
         */
        companion object {

            //Root package for VelroMex Library project
            const val rootPackage = "eu.velromex.library"
            //Default logging level for group layers of project
            const val groupDefaultLogLevel = Log.DEBUG
        }

        /**
         * Matches the whole library package tree, while deeper layers such as Repository take
         * precedence for their subpackages.
         */
        class All(
            logLevel: Int = groupDefaultLogLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : AndroidLibrary(rootPackage, logLevel, logStrategy)

        class UseCase(
            logLevel: Int = groupDefaultLogLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : AndroidLibrary("$rootPackage.usecase", logLevel, logStrategy)

        class Repository(
            logLevel: Int = groupDefaultLogLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : AndroidLibrary("$rootPackage.repository", logLevel, logStrategy)

        class Storage(
            logLevel: Int = groupDefaultLogLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : AndroidLibrary("$rootPackage.storage", logLevel, logStrategy)

        class Network(
            logLevel: Int = groupDefaultLogLevel,
            logStrategy: Int = defaultLoggingStrategy
        ) : AndroidLibrary("$rootPackage.network", logLevel, logStrategy)
    }

    /**
     * Takes any package or class name verbatim. BaseTree never looks up a path with no dot unless
     * that path is empty.
     */
    class Other(
        fullPath: String,
        logLevel: Int = defaultLoggingLevel,
        logStrategy: Int = defaultLoggingStrategy
    ) : LoggingLayer(fullPath, logLevel, logStrategy)

}
