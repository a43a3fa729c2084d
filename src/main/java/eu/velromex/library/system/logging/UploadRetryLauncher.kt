/*
 * Starts one upload attempt, numbered by retryNo, in LoggingManager's lifecycle scope. It resolves
 * the cached or main log file Uri from the remote printer, hands it to
 * LoggingManager.uploadToCloud, and maps start, success and failure to upload statuses of the
 * given type. Errors from resolving the Uri and from the upload both go to errorHandler.
 */
package eu.velromex.library.system.logging

import eu.velromex.library.system.logging.printer.RemotePrinter
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

internal class UploadRetryLauncher(
    private val timeout: Duration,
    private val useCachedFile: Boolean,
    private val remotePrinter: RemotePrinter,
    private val publicFileName: String,
    private val uploadStatusType: KClass<out LoggingManager.UploadStatus>,
    private val errorHandler: (Throwable?) -> Unit,
) : (Int) -> Unit {

    override operator fun invoke(retryNo: Int) {
        LoggingManager.lifecycleScope.launch {
            // If is the first try timeout isn't needed
            if (retryNo > 0) {
                // delay suspends rather than blocking the thread, and it ends early if the scope
                // is cancelled.
                delay(timeout)
            }
            runCatching {
                if (useCachedFile) {// Getting cached file to upload
                    // A missing cached Uri is turned into a Throwable so that it reaches
                    // errorHandler through getOrElse, the same way an upload failure does.
                    remotePrinter.getCachedLogsFileUri(true) ?: throw Throwable("Couldn't get Uri of cached log file")
                } else {// Getting main log file
                    remotePrinter.getLogsFileUriForUpload(true)
                }.apply {
                    LoggingManager.uploadToCloud(
                        onStart = {
                            LoggingManager._uploadStatus.tryEmit(LoggingManager.UploadStatus.makeLoading(uploadStatusType))

                        },
                        onSuccess = {
                            LoggingManager._uploadStatus.tryEmit(LoggingManager.UploadStatus.makeSuccess(uploadStatusType))
                            if (useCachedFile) {
                                Timber.e("[LOGGING_INTERNAL] Cached file has been uploaded!")
                                // After a cached upload the cached file is removed, whereas a
                                // main-file upload clears the printer's logs instead.
                                LoggingManager.tryDeleteCachedLogFile()
                            } else {
                                // One time upload: the uploaded logs are cleared
                                remotePrinter.clearLogs()
                                // Both branches then reset the minute counter, restart periodic
                                // uploading and clear the pending interval flag.
                                Timber.e("[LOGGING_INTERNAL] One time upload done.")
                            }
                            //Needs to be reset after each successful upload action
                            LoggingManager.setMinutesFromLastUpload(0)

                            //Restart the periodic uploading, if any
                            LoggingManager.silentRestartPeriodicUploadingIfAny()

                            LoggingManager.pendingIntervalLogsUpload.set(false)
                        },
                        onFailure = { e ->
                            errorHandler.invoke(e)
                        },
                        fileUri = this,
                        nameOnServer = publicFileName,
                    )
                }
            }.getOrElse {
                // Only exceptions thrown while resolving the Uri or calling uploadToCloud land
                // here; failures reported through onFailure reach errorHandler directly.
                errorHandler.invoke(it)
            }
        }
    }
}
