/*
 * Filters Timber log calls by package-based rules before a DebugTree prints them. A subclass
 * supplies a set of LoggingLayer rules through setupLayers, and plant registers the private
 * DebugTree with Timber. For each log call, the caller's class name is the tag. The code walks up
 * its package segments to the nearest matching layer and checks the priority against that layer's
 * level and strategy. It then asks onLogMessage whether the DebugTree should print the message.
 * The rules are built once, lazily, on the first log call.
 */
package eu.velromex.library.system.logging.tree

import timber.log.Timber

/**
 * Base tree for logging system.
 *
 * @constructor Create empty Base tree
 */
abstract class BaseTree {

    /**
     * This is the tree Timber holds. Its log override is the single entry point, so every message
     * passes the layer filter and then the onLogMessage hook.
     */
    private val timberTree = object : Timber.DebugTree() {
        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?
        ) {
            // Messages that fail the layer check are dropped before the hook runs, so onLogMessage
            // only ever sees messages that passed the filter.
            if (isMessageLoggable(tag, priority)) {
                if (onLogMessage(priority, tag, message, t)) {
                    //Logging system controlled
                    super.log(
                        priority,
                        tag,
                        message,
                        t
                    )
                }
                else {
                    //Developer controlled
                    return
                }
            }
        }

        // The tag is the fully qualified class name rather than DebugTree's short name, so package
        // lookups can work. For a lambda inside a class it keeps the $-suffixes, which
        // getLayerByClassName strips.
        override fun createStackElementTag(element: StackTraceElement): String {
            return element.className
        }
    }

    /**
     * Set of [LoggingLayer] objects with defined logging level and
     * strategy
     */

    private val loggingRules: Set<LoggingLayer> by lazy {

        // Evaluated once on first use, so setupLayers runs a single time. A null result falls back
        // to one root layer at debug level that matches every class.
        setupLayers() ?: setOf(
            LoggingLayer.All()
        )
    }

    // ======================================================================
    // Abstract functions section
    // ======================================================================

    /**
     * Setup different [LoggingLayer] entries as code package layers
     *
     * @return Set of [LoggingLayer] entries
     *
     * @see LoggingLayer
     */

    abstract fun setupLayers(): Set<LoggingLayer>?

    // ======================================================================
    // Open/override functions section
    // ======================================================================

    /**
     * Check is message loggable or not.
     * class priority <= log level means true
     * or other strategy selection from [LoggingLayer]
     *
     * @param className class name from which message is generated
     * @param priority message priority
     * @return message is loggable by class name and priority logic
     */

    open fun isMessageLoggable(className: String?, priority: Int): Boolean {

        // A null tag cannot be mapped to a package, so the message is rejected.
        if (className == null)
            return false

        val layer = getLayerByClassName(className)

        if (layer != null) {

            // Android priorities rise with severity, from VERBOSE 2 up to ASSERT 7. With logLevel
            // DEBUG (3), strategy 0 passes VERBOSE and DEBUG but rejects WARN (5). Strategy 1
            // passes DEBUG only, and any other value acts as 0.
            return when (layer.logStrategy) {

                //Apply to priorities up to and including the log level
                0 -> priority <= layer.logLevel
                //Apply only to the exact log level
                1 -> priority == layer.logLevel
                else -> priority <= layer.logLevel

            }

        } else
            return false
    }

    /**
     * Hook called after a message passes the layer check. Returning false stops the DebugTree from
     * printing it and leaves the message entirely to the override.
     */
    open fun onLogMessage(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ): Boolean {

        return true //Logging system controlled message for default implementation
    }

    // ======================================================================
    // Public functions section
    // ======================================================================

    /**
     * Plant a tree
     * Don't forget to call this function in Android Application class.
     * Also, don't forget to disable [Timber.DebugTree]
     *
     * @see Timber
     * @see Timber.DebugTree
     */

    fun plant() {

        // Until this runs, Timber does not route messages through this tree, so nothing from it is
        // printed.
        Timber.plant(timberTree)
    }

    // ======================================================================
    // Helper functions section
    // ======================================================================

    /**
     * Find suitable [LoggingLayer] entry for given [tag]
     *
     * @param tag tag in a format of "eu.velromex.repository.VelroMexRepository$toggleCabState$1"
     *
     * @return [LoggingLayer] is exists, or null otherwise
     */

    private fun getLayerByClassName(tag: String): LoggingLayer? {

        // Example: "eu.velromex.library.repository.Repo$x$1" becomes
        // "eu.velromex.library.repository.Repo", which is tried first. Then
        // "eu.velromex.library.repository" is tried, which matches the Repository layer.
        var pck = tag.substringBefore("$")

        // The most specific match wins. A name with no dot left, such as "eu", is never looked up
        // itself and goes to the root fallback.
        while (pck.contains(".")) {

            val layer = getLayerByPackageName(pck)

            if (layer == null) {

                pck = pck.substringBeforeLast(".", "")

            } else
                return layer
        }

        // Falls back to the layer whose package name is empty, as LoggingLayer.All uses. If the
        // rules hold no such layer, the result is null and the message is rejected.
        return getLayerByPackageName(LoggingLayer.rootPackage)
    }

    /**
     * Find suitable [LoggingLayer] entry for given [packageName]
     *
     * @param packageName package name to find [LoggingLayer] entry
     * @return [LoggingLayer] is exists, or null otherwise
     */

    private fun getLayerByPackageName(packageName: String): LoggingLayer? {

        // Linear scan in which the first layer with exactly this package name wins; prefixes do
        // not match.
        return loggingRules.firstOrNull { it.packageName == packageName }
    }
}
