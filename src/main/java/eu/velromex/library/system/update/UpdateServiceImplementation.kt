/*
 * Implements app updating in two independent ways: through the Play in-app update API, and by
 * fetching an APK with the system DownloadManager. checkForAppUpdate wraps the Play task callbacks
 * in a Single that emits whether an update flow was started. Both download methods delete any old
 * file at the target path, register a receiver for download-complete broadcasts, and only then
 * enqueue the request. downloadAndInstallApk routes its own completion to an installer receiver,
 * which schedules a relaunch alarm and then runs a root shell install off the main thread.
 * downloadApk leaves completion handling to the caller's receiver.
 */
package eu.velromex.library.system.update

import android.app.Activity
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.content.ContextCompat

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage

import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import io.reactivex.Single

import java.io.File

import timber.log.Timber

/**
 * This class provides functionalities to check for app updates and to download
 * and install from given remote URL. It uses DownloadManager,
 * ContextCompat#registerReceiver and Google Play InApp Update libraries as tools
 */
class UpdateServiceImplementation(
    private val context: Context
) : UpdateService {

    override fun checkForAppUpdate(activity: Activity, force: Boolean): Single<Boolean> {
        // Single.create defers the Play lookup until subscription, so each subscriber creates its
        // own AppUpdateManager and query.
        return Single.create { emitter ->
            val appUpdateManager = AppUpdateManagerFactory.create(context)

            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            // force selects IMMEDIATE, otherwise FLEXIBLE; the update must be available (or a
            // developer-triggered one already in progress) and allowed for that type, otherwise
            // the Single emits false without showing anything.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (listOf(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, UpdateAvailability.UPDATE_AVAILABLE)
                        .contains(appUpdateInfo.updateAvailability())

                    && appUpdateInfo.isUpdateTypeAllowed(if (force) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
                ) {
                    var started = false
                    try {
                        // True when the Play flow was launched; its outcome later reaches the
                        // activity's result callback under UPDATE_REQUEST_CODE.
                        started = appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            if (force) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
                            activity,
                            SystemServicesUseCase.UPDATE_REQUEST_CODE,
                        )
                    } catch (e: Exception) {
                        //no update flow shown - not updated
                        emitter.onSuccess(false)
                    }

                    //update flow shown = updated
                    emitter.onSuccess(started)
                } else {
                    //update flow NOT shown - probably not-updated
                    //depending on update priority and availability
                    emitter.onSuccess(false)
                }
            }.addOnFailureListener {
                // InstallException failures with error code -10 are passed on without a log entry;
                // every other failure is logged first, so a failed Play task always ends in
                // onError.
                if (it is InstallException && it.errorCode == -10) {
                    //install exception with error code -10 - reported without logging
                    emitter.onError(it)
                } else {
                    Timber.e(it)
                    //other app update error
                    emitter.onError(it)
                }
            }
        }
    }

    override fun downloadAndInstallApk(context: Context, url: String, requestTitle: String, requestDescription: String) {
        // The reference is used only for its name, the last segment of the storage path, which
        // becomes the local file name.
        val storageReference: StorageReference = Firebase.storage.getReferenceFromUrl(url)
        // Files go to the app-specific external downloads directory, e.g. a reference named
        // app.apk gives a path ending in /Download/app.apk.
        val destination = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + storageReference.name
        // setDestinationUri takes a URI, not a plain path, so the path gets the file: scheme
        // prefix.
        val uri = Uri.parse("$FILE_BASE_PATH$destination")
        val file = File(destination)
        // An older download at the same path is removed, so that the later install reads the new
        // file.
        if (file.exists()) {
            file.delete()
        }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download itself uses the URL as given, not the storage reference.
        val downloadUri = Uri.parse(url)
        val request = DownloadManager.Request(downloadUri)
        request.setMimeType(MIME_TYPE)
        request.setTitle(requestTitle)
        request.setDescription(requestDescription)
        request.setDestinationUri(uri)

        val installBroadcastReceiver = getInstallBroadcastReceiver(destination)
        val onComplete = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Held in a var captured by the receiver: it stays -1 until enqueue returns, and the
        // receiver ignores every completion whose id is not this one.
        var downloadId = -1L
        val completeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                // Completions of other downloads, or intents without an id, are ignored, and the
                // receiver stays registered until its own download finishes.
                if (id == -1L || id != downloadId) return
                // Unregisters before installing, so one download triggers the install at most
                // once.
                context.unregisterReceiver(this)
                installBroadcastReceiver.onReceive(context, intent)
            }
        }
        // Registered before enqueue, so a fast completion is not missed; RECEIVER_EXPORTED lets
        // the system download service, which runs in another process, deliver the broadcast.
        ContextCompat.registerReceiver(context, completeReceiver, onComplete, ContextCompat.RECEIVER_EXPORTED)

        // enqueue file
        downloadId = downloadManager.enqueue(request)
    }

    /**
     * Same preparation as downloadAndInstallApk, but the download id is discarded and the caller's
     * receiver gets every download-complete broadcast unfiltered, so it must identify its download
     * and unregister itself.
     */
    override fun downloadApk(context: Context, url: String, requestTitle: String, requestDescription: String, receiver: BroadcastReceiver) {
        val storageReference: StorageReference = Firebase.storage.getReferenceFromUrl(url)
        val destination = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + storageReference.name
        val uri = Uri.parse("$FILE_BASE_PATH$destination")
        val file = File(destination)
        if (file.exists()) { file.delete() }

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(url)
        val request = DownloadManager.Request(downloadUri)
        request.setMimeType(MIME_TYPE)
        request.setTitle(requestTitle)
        request.setDescription(requestDescription)
        request.setDestinationUri(uri)

        val onComplete = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        ContextCompat.registerReceiver(context, receiver, onComplete, ContextCompat.RECEIVER_EXPORTED)

        // enqueue file
        downloadManager.enqueue(request)
    }

    /**
     * Set up the receiver that will be notified when the download ends
     * @param destination The path where the file downloaded is saved
     * @return Install broadcast receiver to onReceive
     */
    private fun getInstallBroadcastReceiver(destination: String): BroadcastReceiver {
        // The destination path is captured; the completion receiver calls this receiver directly,
        // so it is never registered itself.
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // onReceive runs on the main thread, while waitFor blocks until the shell exits,
                // so the install work runs on a separate thread.
                val install: Thread = object : Thread() {
                    override fun run() {
                        try {
                            // The relaunch alarm is set before installing, so the relaunch is
                            // already scheduled even if the process ends during the package
                            // replacement.
                            setAlarmRelaunchApp(context!!)

                            // Using a root shell command, we silently install the apk and update the application
                            val cmd = arrayOf("su", "-c", "pm install -r ${shellQuote(destination)}")
                            // Only exceptions thrown while starting or waiting on the process
                            // reach the log below; the process's exit code is not read.
                            Runtime.getRuntime().exec(cmd).waitFor()
                        } catch (e: Exception) {
                            Timber.e("[ Exception on doUpdate] $e")
                        }
                    }
                }
                install.start()
            }
        }
    }


    private fun shellQuote(value: String): String {
        // Wraps the path in single quotes so the shell treats it as one word; each inner quote
        // becomes '\'' (close, escaped quote, reopen), e.g. a'b becomes 'a'\''b'.
        return "'" + value.replace("'", "'\\''") + "'"
    }

    /**
     * This method is in charge of restarting the app once updated
     */
    internal fun setAlarmRelaunchApp(context: Context) {
        //Used to relaunch application
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // These flags start the app in a new task and clear any existing one, so the relaunch
        // opens a fresh launcher activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // From Android 12 (S) a mutability flag is mandatory, so FLAG_IMMUTABLE is used there;
        // older versions get FLAG_ONE_SHOT instead.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT)
        val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Kotlin's indexed assignment calls AlarmManager.set(type, triggerAt, operation): an
        // RTC_WAKEUP alarm at the current wall-clock time plus 60,000 ms, which wakes the device
        // if needed.
        mgr[AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 60] = pendingIntent //1 minute wait
    }

    companion object {
        private const val FILE_BASE_PATH = "file:"
        private const val MIME_TYPE = "application/vnd.android.package-archive"
        private const val PROVIDER_PATH = ".provider"
        private const val APP_INSTALL_PATH = "\"application/vnd.android.package-archive\""
    }
}
