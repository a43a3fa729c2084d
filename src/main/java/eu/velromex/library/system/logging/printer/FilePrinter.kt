package eu.velromex.library.system.logging.printer

import android.net.Uri
import android.os.Build
import android.util.Log
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.system.logging.util.ZipManager
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.SystemUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import timber.log.Timber

sealed class FilePrinter(lifecycleScope: CoroutineScope) : BasePrinter(lifecycleScope) {
    private lateinit var logsFile: AtomicReference<File>
    private var fileWriter: OutputStream? = null
    private val tempBuffer = ConcurrentLinkedQueue<String>()
    private var tempBuffering = AtomicBoolean(false)
    /**
     * tryEmit never suspends. With no collector subscribed, the line is dropped; while more than
     * 1024 lines are waiting, the oldest are discarded.
     */
    private var logsQueue = MutableSharedFlow<String>(extraBufferCapacity = 1024, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var collectorJob: Job? = null
    internal val linesFromLastMemoryCheck = AtomicInteger(0)

    companion object {

        private const val TAG = "LOGGING_INTERNAL"

        private const val CACHE_FILE_NAME = "logs_old_copy.txt"
        private const val FOLDER_NAME = "logs"
        private const val FILE_NAME = "logs.txt"
        private const val FILE_ZIP_NAME = "logs.zip"

        private const val MAX_ALLOWED_STORAGE_AS_RATIO = 0.25// 25% of free memory
        private const val STORAGE_CHECK_THRESHOLD = 4096// Inspect device available memory every 4096 logs written
        private val TIME_FORMATTER =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        private const val FILE_HEADER_TEMPLATE =
            "# Created on: {creation_time}\n" +
                    "# Organization: Acme\n" +
                    "# Platform: android\n" +
                    "# OS Version: {os_version}\n" +
                    "# Device: {phone_model}\n" +
                    "# Bundle Identifier: {bundle_id}\n" +
                    "# App Version: {app_version}\n"

        enum class DeleteReasons {
            TOO_OLD,
            STORAGE_EXCEEDED,
            UPLOAD_FAILED
        }
    }

    /**
     * This method should be fired when logging to a file is about to expire.
     */
    open fun onFileExpire(oldFile: File, reason: DeleteReasons) {
        Logger.d(message = "Fired onFileExpire for ${oldFile.name}, reason: $reason")
    }

    init {
        try {
            // Buffering starts before the file exists, so lines printed during setup are kept and
            // written after the header.
            startTempBuffering()// When log file is busy we'll buffer them
            // The collector is started undispatched, so it is subscribed before the header and the
            // buffered lines are emitted; fileWriter!! only runs once a line has reached logsQueue,
            // which happens after buffering stops.
            collectAndWriteLogs(CoroutineStart.UNDISPATCHED)
            createOrGetLogsFile()

        } catch (e: FileNotFoundException) {
            Logger.e(message = "There was a problem accessing the log file.")
        }
    }

    open fun isExistingFileOld(existingFile: File): Boolean {
        val oldTimestamp = getCreationTimeStamp(existingFile)
        // Files older than 24 hours are considered old
        return System.currentTimeMillis() - oldTimestamp > 86_400_000L
    }

    final override fun printLine(line: String) {
        print("$line\n")
    }

    private fun print(log: String) {
        runCatching {
            // While buffering, lines stay in memory and never reach the writer, so the file can be
            // closed, copied or replaced in the meantime.
            if (tempBuffering.get()) {
                tempBuffer.add(log)
            } else {
                logsQueue.tryEmit(log)
            }
        }
            .onFailure {
                Log.e(TAG, "There was a problem writing into ${logsFile.get().name}")
            }
    }

    internal fun collectAndWriteLogs(start: CoroutineStart = CoroutineStart.DEFAULT) {
        runCatching {
            collectorJob?.cancel()
            // Only one collector writes to fileWriter at a time; the previous job is cancelled
            // first.
            collectorJob = (lifecycleScope + Dispatchers.Default).launch(start = start) {

                logsQueue
                    .onSubscription {
                        Logger.d(message = "Start collecting logs...")
                    }
                    .onEach { log ->
                        writeLogToFile(log)
                        // The counter is reset before the check, so a check that ends in clearLogs
                        // starts a fresh count of 4096 lines for the new file.
                        if (linesFromLastMemoryCheck.incrementAndGet() >= STORAGE_CHECK_THRESHOLD) {
                            linesFromLastMemoryCheck.set(0)
                            checkSystemAvailableStorage()
                        }
                    }
                    .catch {
                        Logger.e(message = "There was a problem writing into the log file!")
                        // catch ends this flow, so a new collector is launched; logsQueue has no
                        // replay, so lines emitted between the failure and the new subscription
                        // are lost.
                        collectAndWriteLogs()// Just to relaunch
                    }
                    .collect()
            }
        }.onFailure {
            Logger.e(message = "There was a problem while collecting logs! Relaunch!")
            collectAndWriteLogs()// Just to relaunch
        }
    }

    internal fun writeLogToFile(log: String) {
        fileWriter!!.write(log.toByteArray())
    }

    /**
     * Returns the Uri of the current log file, optionally zipped. Logs issued meanwhile are buffered.
     */
    fun getLogsFileUriForUpload(compress: Boolean = false): Uri {

        // Flush pending bytes before the file is handed out
        fileWriter?.flush()

        // Buffer issued logs until log file has been closed
        startTempBuffering()

        return if (compress) {
            Uri.fromFile(generateZipFrom(logsFile.get()))
        } else {
            Uri.fromFile(logsFile.get())
        }
    }

    /**
     * Retrieve the cached logs copy, optionally zipped.
     */
    fun getCachedLogsFileUri(compress: Boolean = false): Uri? {
        val file = getLogsFile(CACHE_FILE_NAME)
        return if (file.exists()) {
            if (compress) {
                Uri.fromFile(generateZipFrom(file))
            } else {
                Uri.fromFile(file)
            }
        } else {
            null
        }
    }

    private fun generateZipFrom(sourceFile: File, targetZipFile: String = FILE_ZIP_NAME): File {
        val zip = getLogsFile(targetZipFile)
        ZipManager.zip(arrayOf(sourceFile.path), zip.path)
        return zip
    }

    /**
     * Deletes the zip generated for uploading, if present.
     */
    private fun deleteZipFileIfAny() {
        runCatching { getLogsFile(FILE_ZIP_NAME).delete() }
            .onFailure { Logger.e("Tried to delete $FILE_ZIP_NAME but it doesn't exist. Skip..") }
            .onSuccess { Logger.i(message = "File $FILE_ZIP_NAME deleted!") }
    }

    /**
     * Deletes the cached logs copy and its zip.
     */
    fun deleteCachedLogs() {
        getLogsFile(CACHE_FILE_NAME).delete()
        deleteZipFileIfAny()
    }

    /**
     * Deletes the current logs and creates a new file. Keeps track of what's emitted meanwhile.
     */
    fun clearLogs() {
        // Stop writing into log file at this point to delete it
        fileWriter?.flush()
        // Closing before deleting keeps the old stream from writing into the unlinked file.
        fileWriter?.close()
        startTempBuffering()
        logsFile.get().delete()
        deleteZipFileIfAny()
        Logger.d(message = "$FILE_NAME has been deleted!")
        // Opens a fresh writer, writes a header and then dumps the lines buffered since
        // startTempBuffering.
        createOrGetLogsFile()
    }

    /**
     * Since logs might be in use we'll clone them into a new file with another name,
     * CACHE_FILE_NAME.
     */
    fun cacheLogFile() {
        val newFile = getLogsFile(CACHE_FILE_NAME)
        // Overwrites any earlier cached copy.
        logsFile.get().copyTo(newFile, true)
        Logger.d(message = "${logsFile.get().name} has been copied into a new file: ${newFile.name}")
    }

    /**
     * Logs are buffered into a temporary queue of Strings and written to file as soon as the file
     * is created or reachable.
     */
    private fun dumpAndStopBuffering(prependText: String? = null) {
        Logger.i(TAG, "Temp buffering: $tempBuffering")
        // compareAndSet makes the dump run once even if two callers try to stop buffering at the
        // same time; the loser skips without clearing anything.
        if (tempBuffering.compareAndSet(true, false)) {
            runCatching {
                // Prepend will be executed even when we don't have any line buffered
                prependText?.let {
                    // printLine runs after tempBuffering is already false, so the header goes
                    // through logsQueue ahead of the buffered lines, which keeps its place as the
                    // first line.
                    printLine(it)
                    Logger.i(TAG, "Got a prependText to write... ${it.length} chars")
                }

                // When file is ready we'll dump the current buffer into it
                if (tempBuffer.size > 0) {
                    printLine("Buffered lines while log file was busy: ${tempBuffer.size}")
                    // Lines are snapshotted first because print may still add to tempBuffer
                    // concurrently; whatever is added after the snapshot is dropped by the clear
                    // below.
                    val tmpCpy = tempBuffer.toTypedArray()
                    for (i in tmpCpy.indices) print("Buffered: ${tmpCpy[i]}")
                }
            }
                .onSuccess {
                    Logger.d(message = "Local buffer has been dumped.")
                }.onFailure {
                    Logger.e(message = "Couldn't dump the local buffer.")
                }

            tempBuffer.clear()
        }
    }

    private fun populateNewFile() {
        // The header is written before any buffered line
        dumpAndStopBuffering(getFileHeader())
        Logger.d(message = "File header has been written to the new file")
    }

    private fun startTempBuffering() {
        if (tempBuffering.compareAndSet(false, true)) {
            tempBuffer.clear()
            Logger.d(message = "Start temp buffering while log file is busy.")
        }
    }

    private fun getLogsFile(fileName: String = FILE_NAME): File {
        // Both directories are created if missing; mkdir returning false because the folder
        // already exists is ignored.
        val folder = File(VelroMexLibrary.context.filesDir.apply {
            mkdir()
        }, FOLDER_NAME).apply { mkdir() }
        return File(folder, fileName)
    }

    internal fun checkSystemAvailableStorage() {
        runCatching {
            val systemFreeMemDiscount =
                SystemUtils.getInternalUsableMemory(VelroMexLibrary.context) * MAX_ALLOWED_STORAGE_AS_RATIO

            // If [logs.txt] is too large => delete
            val currLogFile = logsFile.get()
            val currLogFileSize = currLogFile.length()
            Logger.d(message = "LogFileSize: ${String.format("%.2f",
                SystemUtils.bytesToMegabytes(currLogFileSize)
            )} Mb. System free memory: ${String.format("%.2f",
                SystemUtils.bytesToMegabytes(systemFreeMemDiscount.toLong())
            )} Mb.")
            // With 1000 MB usable and a ratio of 0.25, the file is cleared once it reaches 250 MB.
            if (currLogFileSize >= systemFreeMemDiscount) {
                Logger.d(message = "Mark ${currLogFile.name} to be deleted because it is pretty big (exceeded MAX_ALLOWED_LOG_FILE_SIZE)...")
                onFileExpire(currLogFile, DeleteReasons.STORAGE_EXCEEDED)
                // clearLogs closes the writer this collector coroutine uses and opens a new one,
                // so this call runs on the collector between two writes.
                clearLogs()
            }
        }.onFailure {
            Logger.e(message = "Error while checking if system has available storage for file logging.")
        }
    }

    private fun createOrGetLogsFile() {
        try {
            val file = getLogsFile()
            if (file.exists()) {

                // Store a reference to the existing file
                setOrInitializeLogFile(file)

                Logger.d(message = "Checking logs file age...")
                if (isExistingFileOld(file)) {
                    onFileExpire(file, DeleteReasons.TOO_OLD)
                    Logger.d(message = "Log file deleted because was too old.")
                    file.delete()
                } else {

                    setOrInitializeLogFile(file)
                    // File is kept, so buffered lines can be written into it
                    dumpAndStopBuffering()
                    Logger.d(message = "Log file is not old. Will keep.")
                }
            }

            // If previous logs has been deleted, never created or are empty
            if (!file.exists() || file.length() == 0L) {
                // Reached when the file was just deleted as too old, never existed, or exists but
                // is empty; an empty file gets a header too because it has no creation line to
                // date it by.
                file.createNewFile()

                // Store a reference to the new file
                setOrInitializeLogFile(file)
                Logger.d(message = "Fresh log file ${file.name} has been created.")
                populateNewFile()
            }

        } catch (e: Throwable) {
            Logger.e(e, e.message ?: "")
        }
    }

    private fun getCreationTimeStamp(file: File): Long =
        file.bufferedReader().use {
            // Reads only the first line, which must be the header's "# Created on:" entry. A parse
            // error or empty file yields 0, which makes the file count as old; a null parse result
            // falls back to ServerTime and keeps it.
            try {
                val creationTime = it.readLine()
                    .removePrefix("# Created on: ").trim()
                val res = TIME_FORMATTER.parse(creationTime)
                res?.time ?: run {
                    Logger.d(message = "Couldn't get creation timestamp!! Assuming that file was created right now...")
                    ServerTime.currentTimeMillis()
                }
            } catch (e: Throwable) {
                Logger.e(e, e.message ?: "")
                // Returning 0 leaves the use block; the reader is still closed.
                return 0
            }
        }

    private fun getFileHeader(): String {
        VelroMexLibrary.context.let { ctx ->
            ctx.packageName.let { bundleId ->
                ctx.packageManager.getPackageInfo(
                    bundleId, 0
                ).let { pkgInfo ->
                    val appVersion: String =
                        if (android.os.Build.VERSION.SDK_INT
                            >= android.os.Build.VERSION_CODES.P
                        ) {
                            "${pkgInfo.versionName} (${pkgInfo.longVersionCode})"
                        } else {
                            @Suppress("DEPRECATION")
                            "${pkgInfo.versionName} (${pkgInfo.versionCode})"
                        }

                    // The formatter uses the device's default time zone and is not synchronised,
                    // so it is shared only through these calls.
                    val creationTime = TIME_FORMATTER.format(Date())
                    val osVersion = android.os.Build.VERSION.RELEASE
                    val phoneModel =
                        "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
                    return FILE_HEADER_TEMPLATE
                        .replace("{creation_time}", creationTime)
                        .replace("{app_version}", appVersion)
                        .replace("{bundle_id}", bundleId)
                        .replace("{os_version}", osVersion)
                        .replace("{phone_model}", phoneModel)
                }
            }
        }
    }

    private fun setOrInitializeLogFile(file: File) {
        if (!::logsFile.isInitialized) {
            logsFile = AtomicReference(file)
        } else {
            logsFile.set(file)
        }
        // Append mode keeps existing content. Each call opens a new stream without closing the
        // previous one.
        fileWriter = FileOutputStream(file, true)
    }
}
