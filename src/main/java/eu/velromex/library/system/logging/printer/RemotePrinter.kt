package eu.velromex.library.system.logging.printer

import eu.velromex.library.network.tcp.TcpService
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.system.logging.LoggingManager
import eu.velromex.library.system.logging.printer.FilePrinter.Companion.DeleteReasons
import eu.velromex.library.system.logging.tree.BaseTree
import eu.velromex.library.system.logging.tree.LoggingLayer
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope

/**
 * Configuration and definitions of the desired printer.
 *
 * @param lifecycleScope is the scope of the printer.
 *
 */
internal class RemotePrinter(lifecycleScope: CoroutineScope) : FilePrinter(lifecycleScope) {
    /**
     * Like the console printer, each read creates a fresh tree; TcpService logs get their own
     * layer with level 0.
     */
    override val tree: BaseTree
        get() = object : BaseTree() {
            override fun setupLayers(): Set<LoggingLayer> = setOf(
                LoggingLayer.All(8),
                LoggingLayer.Other(TcpService::class.qualifiedName!!, 0)
            )

            /**
             * Format the message and print it.
             * @param priority is the priority, based on Android's log levels
             * @param tag is the TAG
             * @param message is the message
             * @param t is the thrown [Throwable]
             */
            override fun onLogMessage(priority: Int, tag: String?, message: String, t: Throwable?): Boolean {
                // Every message is written to the file regardless of priority; the throwable is
                // ignored by transformLog.
                printLine(transformLog(priority, tag, message, t))

                // Returning false lets the message continue as not consumed by this printer.
                return false
            }
        }

    override fun onFileExpire(oldFile: File, reason: DeleteReasons) {
        // The expiring file is cached before the deletion is reported; if caching throws, the logs
        // are lost and only an exception is logged.
        runCatching { this.cacheLogFile() }
            .onFailure { Logger.exception("Couldn't cache the logs file. The whole file has been lost!. Reason: ${it.message}", TAG) }
            .onSuccess {
                // Reported only after a successful cache, so the reason always refers to cached
                // logs.
                LoggingManager.logFileDeletedAndCached(reason)
            }
    }

    // Files above 100 MB are treated as old as well
    @Throws(FileNotFoundException::class)
    override fun isExistingFileOld(existingFile: File) =
        existingFile.length() > SystemUtils.getMegabytes(100) || super.isExistingFileOld(existingFile)

    fun transformLog(priority: Int, tag: String?, message: String, t: Throwable?): String {
        // Keeps only the part after the last dot, so "a.b.TcpService" becomes "TcpService"; a null
        // tag prints as "null".
        val finalTag = tag?.substringAfterLast(".")
        return "${TimeUtils.getFullDateTime(ServerTime.currentTimeMillis())} $finalTag $message"
    }

    companion object {
        private const val TAG = "LOGGING_INTERNAL"

        /**
         * Computed on every read from server time, so two reads can give different names.
         */
        val publicFileName get() = TimeUtils.getInternalDateTime(ServerTime.currentTimeMillis())
    }
}
