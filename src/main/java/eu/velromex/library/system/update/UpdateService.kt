/*
 * Declares the update operations: a Play in-app update check whose Single reports whether an
 * update flow was started (force defaults to true), and two APK downloads, one of which also
 * installs the file.
 */
package eu.velromex.library.system.update

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context

import io.reactivex.Single

interface UpdateService {
    fun checkForAppUpdate(activity: Activity, force: Boolean = true): Single<Boolean>
    fun downloadAndInstallApk(context: Context, url: String, requestTitle: String, requestDescription: String)
    fun downloadApk(context: Context, url: String, requestTitle: String, requestDescription: String, receiver: BroadcastReceiver)
}
