/*
 * Holds which log file an upload used and, when invoked, picks the follow-up. For a cached file it
 * re-announces deletion and caching with reason UPLOAD_FAILED; for the main file it asks
 * LoggingManager to cache and delete it.
 */
package eu.velromex.library.system.logging

import eu.velromex.library.system.logging.printer.FilePrinter
import timber.log.Timber

internal class ReEmitUploadEvent(
    private val useCachedFile: Boolean,
) : () -> Unit {

    override operator fun invoke() {
        if (useCachedFile) {
            Timber.i("[LOGGING_INTERNAL] Log file was a cached one. Re notify the event to every observer.")
            LoggingManager.logFileDeletedAndCached(FilePrinter.Companion.DeleteReasons.UPLOAD_FAILED)
        } else {
            Timber
                .i("[LOGGING_INTERNAL] Log file was a main one. Cache it and notify all observers that the file has been cached and deleted.")
            LoggingManager.cacheAndDeleteLogFile()
        }
    }
}
