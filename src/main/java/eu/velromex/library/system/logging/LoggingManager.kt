/*
 * Coordinates uploading the app's log files to cloud storage: one-time uploads, uploads of a
 * cached copy of the log file, and periodic uploads driven by a per-minute ticker coroutine. Its
 * state lives in this singleton as two atomic pending flags, the interval job and settings whose
 * setters write through to systemInteractor's logging preferences. A tick only marks an interval
 * upload as pending and announces it; the upload itself runs when a caller then invokes
 * tryIntervalUpload, and a second tick before that caches and deletes the log file instead.
 * Progress goes out on two shared flows, merged for observers by mergeAllStatusFlows, and init
 * must run before uploadToCloud reads logType.
 */
package eu.velromex.library.system.logging

import android.net.Uri
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.system.cloudstorage.CloudStorageService.FileType
import eu.velromex.library.system.logging.printer.FilePrinter
import eu.velromex.library.system.logging.printer.RemotePrinter
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import eu.velromex.library.utils.cycleTickerFlow
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import timber.log.Timber

object LoggingManager {

    const val InternalTag = "LOGGING_INTERNAL"
    private const val OneTimeTag = "[ONE-TIME]"
    private const val IntervalTag = "[INTERVAL]"

    /**
     * Set only by init; reading it in uploadToCloud before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logType: FileType

    /**
     * Each interactor is built by its provider on first access; systemInteractor is already
     * touched while the object initialises, through minutesFromLastUpload.
     */
    private val clientAccountInteractor: ClientAccountUseCase by lazy(ClientAccountInteractorProvider)
    private val driverAccountInteractor: DriverAccountUseCase by lazy(DriverAccountInteractorProvider)
    private val systemInteractor: SystemServicesUseCase by lazy(SystemInteractorProvider)

    /**
     * Holds the coroutine running the ticker; replaced on each start and cancelled by
     * stopIntervalUploading.
     */
    private var intervalJob: Job? = null

    /**
     * Raised when the log file has been cached and the cached copy awaits upload; compareAndSet in
     * logFileDeletedAndCached and tryUploadCachedLogs makes each transition happen once even with
     * concurrent callers.
     */
    private val pendingCachedLogsUpload = AtomicBoolean(false)

    /**
     * Raised by a tick, cleared when tryIntervalUpload starts the upload or when the next tick
     * finds it still raised.
     */
    internal val pendingIntervalLogsUpload = AtomicBoolean(false)

    /**
     * Falls back to MainScope when the library config's application scope can't be read; init
     * overwrites it, and startIntervalUploading launches into whatever scope is current at that
     * moment.
     */
    internal var lifecycleScope: CoroutineScope = runCatching { VelroMexLibrary.config.applicationScope }.getOrNull() ?: MainScope()

    // The getter reports the stored period, 60 minutes by default
    internal var uploadInterval: Duration = 60.minutes
        get() = field
        set(value) {
            // Persisted in whole minutes, so a sub-minute remainder is dropped: 90 seconds is
            // stored as 1.
            field = value
            systemInteractor.updateLoggingPrefs(uploadInterval = field.inWholeMinutes.toInt())
        }

    /**
     * Persisted before the field changes; stopIntervalUploading clears it and
     * startIntervalUploading sets it.
     */
    var periodicUpload: Boolean = true
        internal set(value) {
            systemInteractor.updateLoggingPrefs(periodicUpload = value)
            field = value
        }

    /**
     * Read once when the object is first touched, which also resolves systemInteractor, so
     * VelroMexLibrary.component must be ready before any use of LoggingManager.
     */
    internal var minutesFromLastUpload: Int = systemInteractor.getPeriodicLogsUploadStatus().minutesFromLastUpload
        private set(value) {
            systemInteractor.updateLoggingPrefs(minutesFromLastPeriodicUpload = value)
            field = value
        }

    /**
     * The only way to change the value from outside, since the setter is private; each call also
     * writes it to preferences.
     */
    internal fun setMinutesFromLastUpload(value: Int) {
        minutesFromLastUpload = value
    }

    /**
     * With no replay, an emission made while nobody collects is lost; the 128-slot buffer with
     * DROP_OLDEST lets tryEmit succeed without suspending, discarding the oldest undelivered
     * status once a slow collector falls 128 behind.
     */
    internal val _uploadStatus = MutableSharedFlow<UploadStatus>(extraBufferCapacity = 128, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Each new collector triggers this replay of the pending-interval state through tryEmit on the
     * shared flow, so any collector already attached receives it too.
     */
    private val uploadStatus = _uploadStatus.asSharedFlow().onSubscription {
        Timber.i("[$InternalTag] New subscription on uploadStatus.")
        // Let new subscribers know that there's a pending interval upload
        if (pendingIntervalLogsUpload.get()) {
            Timber.i("[$InternalTag] Got pendingIntervalLogsUpload on true. Notify about this firstly...")
            _uploadStatus.tryEmit(UploadStatus.Interval.PendingUpload())
        }
    }

    private val _internalStatus = MutableSharedFlow<InternalStatus>(extraBufferCapacity = 128, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val internalStatus = _internalStatus.asSharedFlow().onSubscription {
        Timber.i("[$InternalTag] New subscription on internalStatus.")
        // Let new subscribers know that there's a pending upload of the cached log file
        if (pendingCachedLogsUpload.get() || checkForCachedLogsFile()) {
            Timber.i("[$InternalTag] Detected a pending cached logs to be uploaded. Notify about this firstly...")
            _internalStatus.tryEmit(InternalStatus.LogFileDeletedAndCached())
        }
    }

    /**
     * flattenMerge collects both flows concurrently; the else branch is needed because the merged
     * element type is Any.
     */
    fun mergeAllStatusFlows(): Flow<GenericLoggerStatus> = flowOf(uploadStatus, internalStatus).flattenMerge().map {
        when (it) {
            is UploadStatus -> GenericLoggerStatus.Upload(it)
            is InternalStatus -> GenericLoggerStatus.Internal(it)
            else -> GenericLoggerStatus.Unknown(it)
        }
    }

    /**
     * Call before any upload; logType picks which account supplies the user id and is sent along
     * with the file.
     */
    @JvmStatic
    fun init(logType: FileType, lifecycleScope: CoroutineScope) {
        this.logType = logType
        this.lifecycleScope = lifecycleScope
    }

    internal fun logFileDeletedAndCached(reason: FilePrinter.Companion.DeleteReasons) {
        // Only the first call after a reset emits; later calls do nothing until
        // tryUploadCachedLogs clears the flag.
        if (pendingCachedLogsUpload.compareAndSet(false, true)) {
            Timber.e("[$InternalTag] The log file is about to be deleted... Notify every new observer from now on.")
            _internalStatus.tryEmit(InternalStatus.LogFileDeletedAndCached(reason))
        }
    }

    private fun checkForCachedLogsFile(): Boolean {
        (Logger.getPrinter(RemotePrinter::class) as? RemotePrinter)?.getCachedLogsFileUri()?.let {
            logFileDeletedAndCached(FilePrinter.Companion.DeleteReasons.UPLOAD_FAILED)
            return true
        }
        return false
    }

    @OptIn(ExperimentalTime::class)
    fun startIntervalUploading() {
        // Returns early only when periodic uploading is on and the previous job is still active.
        if (periodicUpload and (intervalJob?.isActive == true)) {
            Timber.i("[$InternalTag] Upload interval already started... Will ignore.")
            return
        }

        periodicUpload = true

        Timber.i("[$InternalTag] Upload interval scheduled to start...")

        // The cycle length is read from uploadInterval at this point, so a later period change
        // takes effect only through a restart, which changeIntervalPeriod performs.
        val timerFlow = cycleTickerFlow(
            tickDuration = 1.minutes,
            cycleDuration = uploadInterval,
            totalCycles = Int.MAX_VALUE,
            startingTicks = minutesFromLastUpload
        )

        intervalJob = lifecycleScope.launch {
            uploadIntervals(timerFlow)
        }
    }

    fun stopIntervalUploading(silent: Boolean = false) {
        // Stop the job
        intervalJob?.cancel(CancellationException(if (silent) "stop_silent" else "stop"))
        // Cleared and persisted in both modes; only the cancellation message differs for a silent
        // stop.
        periodicUpload = false
    }

    fun tryUploadCachedLogs() {
        // Clearing the flag before starting means concurrent callers start at most one cached
        // upload: after cacheAndDeleteLogFile succeeds the flag is true, the first call uploads
        // <publicFileName>_cached.zip and a second call does nothing.
        if (pendingCachedLogsUpload.compareAndSet(true, false)) {
            internalUpload("${RemotePrinter.publicFileName}_cached.zip", true, UploadStatus.OneTime::class)
            return
        }
    }

    // One-time uploads happen immediately, no matter if there's a pending loggingManager upload or not!
    fun oneTimeUpload(triggeredByServer: Boolean = false) {
        // A server-triggered call names the file <publicFileName>_one_time_server.zip; it reads
        // the live log file and reports under OneTime.
        internalUpload("${RemotePrinter.publicFileName}_one_time${if (triggeredByServer) "_server" else ""}.zip", false, UploadStatus.OneTime::class)
    }

    fun tryIntervalUpload() {
        // Runs only after a tick has left an upload pending. The name embeds Duration.toString, so
        // a 60-minute period gives <publicFileName>_period_1h.zip.
        if (pendingIntervalLogsUpload.compareAndSet(true, false)) {
            internalUpload("${RemotePrinter.publicFileName}_period_${uploadInterval}.zip", false, UploadStatus.Interval::class)
            return
        }
    }

    fun changeIntervalPeriod(periodAsString: String) {
        // Selection strings such as "30 minutes" become "30m" for Duration.parse; text that fails
        // to parse falls back to 60 minutes.
        val newInterval = runCatching { periodAsString.getDurationFromSelection() }.getOrElse { 60.minutes }
        // Only a new value other than the current period stores a period and restarts the
        // ticker.
        if (uploadInterval != newInterval) {
            uploadInterval = newInterval
            silentRestartPeriodicUploadingIfAny()
        }
    }

    private fun internalUpload(publicFileName: String, useCachedFile: Boolean, uploadStatusType: KClass<out UploadStatus>) {
        val remotePrinter = Logger.getPrinter(RemotePrinter::class) as? RemotePrinter
        if (remotePrinter == null) {
            _internalStatus.tryEmit(InternalStatus.NoRemotePrinter())
            _uploadStatus.tryEmit(UploadStatus.makeFail(uploadStatusType, "No remote printer defined!"))
            return
        }
        // Up to 3 retries, each 30 s after the failed attempt; the last failure is reported and the
        // file kept for a later upload.
        val retriedCount = Ref.IntRef()
        val uploadWorker = Ref.ObjectRef<(Int) -> Unit>()
        val errorHandler = UploadErrorHandler(retriedCount, 3, uploadWorker, uploadStatusType, ReEmitUploadEvent(useCachedFile))
        uploadWorker.element = UploadRetryLauncher(30.seconds, useCachedFile, remotePrinter, publicFileName, uploadStatusType, errorHandler)
        uploadWorker.element(0)
    }

    internal fun cacheAndDeleteLogFile() {
        // A missing printer makes the non-null cast throw, which runCatching routes to onFailure
        // like any caching or clearing error.
        runCatching {
            (Logger.getPrinter(RemotePrinter::class) as RemotePrinter).apply {
                cacheLogFile()
                clearLogs()
            }
        }.onFailure {
            Timber.e("[$InternalTag] Main log file couldn't be deleted... It's still persisted on device disk! Notify all status subscribers to retry...")
            // This path emits directly, bypassing the flag, so every failure is announced.
            _internalStatus.tryEmit(InternalStatus.LogFileDeletedAndCached())
        }.onSuccess {
            Timber.e("[$InternalTag] Main log file has been successfully cached and deleted from disk!")
            // Raises the pending-cached flag, so the next tryUploadCachedLogs uploads the cached
            // copy.
            logFileDeletedAndCached(FilePrinter.Companion.DeleteReasons.UPLOAD_FAILED)
        }
    }

    internal fun tryDeleteCachedLogFile() {
        runCatching {
            (Logger.getPrinter(RemotePrinter::class) as RemotePrinter).deleteCachedLogs()
        }.onFailure {
            Timber.e("[$InternalTag] Cached file couldn't be deleted... It's still persisted on device disk! Notify all status subscribers to retry...")
            _internalStatus.tryEmit(InternalStatus.LogFileDeletedAndCached())
        }.onSuccess {
            Timber.e("[$InternalTag] Cached file has been successfully deleted from disk!")
        }
    }

    internal fun intervalUploadTick() {
        // A tick marks the upload pending; if the previous tick's pending upload was never taken
        // by tryIntervalUpload, the log file is cached and deleted instead, and the flag is
        // cleared so the following tick starts afresh.
        if (pendingIntervalLogsUpload.compareAndSet(false, true)) {
            _uploadStatus.tryEmit(UploadStatus.Interval.PendingUpload())
        } else {
            Timber.e("[$InternalTag] An upload interval ticked, but the last one failed to be observed (no_upload). Try to cache it and notify all observers that the file has been cached and deleted.")
            cacheAndDeleteLogFile()
            pendingIntervalLogsUpload.set(false) // it has been cached&deleted
        }
    }

    internal fun silentRestartPeriodicUploadingIfAny() {
        if (periodicUpload.not())
            return

        // Stop must come first: it clears periodicUpload, so the guard in startIntervalUploading
        // lets a new job launch with the current interval, and start then sets the flag back to
        // true.
        stopIntervalUploading(true)
        startIntervalUploading()

        Timber.e("[$InternalTag] Upload interval restarted. New interval duration: $uploadInterval ; Minutes remaining from last interval: $minutesFromLastUpload")
    }

    internal fun uploadToCloud(
        onStart: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null,
        fileUri: Uri,
        nameOnServer: String
    ) {
        // onStart runs synchronously on the caller's thread; onSuccess and onFailure run later on
        // an io thread.
        onStart?.invoke()

        // Hotel logs use the client account and Equinox logs the driver account; a missing user id
        // is sent as 0. Any other type completes at once, so onSuccess runs with nothing uploaded.
        when (logType) {
            FileType.ClientLog, FileType.HotelLog -> {
                val userId = clientAccountInteractor.getClientDetails().userId ?: 0L
                systemInteractor.uploadLogsToStorage(
                    fileUri = fileUri,
                    fileName = nameOnServer,
                    userId = userId,
                    logType = logType
                )
            }
            FileType.DriverLog, FileType.EquinoxLog -> {
                val userId = driverAccountInteractor.getDriverDetails().userId ?: 0L
                systemInteractor.uploadLogsToStorage(
                    fileUri = fileUri,
                    fileName = nameOnServer,
                    userId = userId,
                    logType = logType
                )
            }
            else -> {
                Completable.complete()
            }
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
            { onSuccess?.invoke() },
            { onFailure?.invoke(it) },
        )
    }

    ////////////// HELPERS

    private fun UploadStatus.makeInfo(body: String, tag: Boolean = true): String {
        // Both tags are non-blank, so the prefix is dropped only when tag is false:
        // Interval.Loading gives "[INTERVAL] " followed by the body.
        val prefix = when (this) {
            is UploadStatus.OneTime -> OneTimeTag
            is UploadStatus.Interval -> IntervalTag
        }.takeIf { tag && it.isNotBlank() }
        return if (prefix != null) "$prefix $body" else body
    }

    /**
     * The when is exhaustive over the sealed hierarchy, so a new status subtype needs a message
     * here; TurnedOn and PeriodChanged embed the period's Duration.toString.
     */
    fun UploadStatus.convertToMessage(includeTag: Boolean = true) = run {
        makeInfo(
            when (this) {
                is UploadStatus.Interval.Loading, is UploadStatus.OneTime.Loading -> "Se încarcă fișierul de jurnal..."
                is UploadStatus.Interval.Failed, is UploadStatus.OneTime.Failed -> "Încărcarea fișierului de jurnal a eșuat!"
                is UploadStatus.Interval.Succeeded, is UploadStatus.OneTime.Succeeded -> "Fișier de jurnal încărcat cu succes!"
                is UploadStatus.Interval.TurnedOn -> "Încărcarea automată la $period a a fost pornită!"
                is UploadStatus.Interval.TurnedOff -> "Încărcarea automată este acum oprită!"
                is UploadStatus.Interval.PeriodChanged -> "Încărcarea automată la $period este pornită!"
                is UploadStatus.Interval.Exception -> "Încărcarea automată a fost oprită deoarece a intervenit o problemă!"
                is UploadStatus.Interval.PendingUpload -> "Este disponibil un nou fișier de jurnal. Vă rugăm să îl transmiteți!"
            }, includeTag
        )
    }

    private fun String.getDurationFromSelection(): Duration =
        Duration.parse(replace(" minutes", "m").replace(" hours", "h"))

    fun Duration.toSelectionString(): String {
        // At an hour or more only whole hours are written: 120 minutes gives "2 hours" and 45
        // minutes gives "45 minutes", and getDurationFromSelection parses both back to the same
        // Duration.
        val hours = inWholeMinutes / 60
        val minutes = inWholeMinutes - 60 * hours
        return if (hours > 0) "$hours hours" else "$minutes minutes"
    }


    sealed interface UploadStatus {
        sealed interface OneTime : UploadStatus {
            data class Succeeded(val details: String? = null) : OneTime

            data class Failed(val details: String? = null) : OneTime

            data class Loading(val details: String? = null) : OneTime
        }

        sealed interface Interval : UploadStatus {
            data class Succeeded(val details: String? = null) : Interval

            data class Failed(val details: String? = null) : Interval

            data class Loading(val details: String? = null) : Interval

            data class PendingUpload(val details: String? = null) : Interval

            data class TurnedOn(val period: Duration) : Interval
            data class TurnedOff(val details: String? = null) : Interval
            data class PeriodChanged(val period: Duration) : Interval
            data class Exception(val crashMessage: String?) : Interval
        }

        companion object {
            /**
             * Only the exact OneTime::class selects a OneTime status; any other class, including
             * Interval::class or a concrete subtype's class, yields the Interval variant. The same
             * rule holds for makeFail and makeLoading.
             */
            fun makeSuccess(uploadType: KClass<out UploadStatus>, details: String? = null): UploadStatus = if (uploadType == OneTime::class) OneTime.Succeeded(details) else Interval.Succeeded(details)

            fun makeFail(uploadType: KClass<out UploadStatus>, details: String? = null): UploadStatus = if (uploadType == OneTime::class) OneTime.Failed(details) else Interval.Failed(details)

            fun makeLoading(uploadType: KClass<out UploadStatus>, details: String? = null): UploadStatus = if (uploadType == OneTime::class) OneTime.Loading(details) else Interval.Loading(details)
        }
    }

    interface InternalStatus {
        // The log file was cached and deleted; the cached file is waiting to be uploaded
        class LogFileDeletedAndCached(val reason: FilePrinter.Companion.DeleteReasons? = null) : InternalStatus

        class NoRemotePrinter(val reasaon: String? = null) : InternalStatus
    }

    /**
     * Wrapper emitted by mergeAllStatusFlows so a single collector can tell upload progress from
     * internal file events.
     */
    interface GenericLoggerStatus {
        class Upload(val uploadStatus: UploadStatus) : GenericLoggerStatus
        class Internal(val internalStatus: InternalStatus) : GenericLoggerStatus
        class Unknown(val data: Any? = null) : GenericLoggerStatus
    }
}
