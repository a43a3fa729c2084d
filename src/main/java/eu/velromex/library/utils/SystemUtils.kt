/*
 * Groups stateless Android helpers in one object: package and intent lookups, dp-to-pixel
 * conversion, mobile-services detection, battery-optimization and foreground checks, store and
 * activity navigation, a root shell runner, location checks, storage and size units, and a timed
 * app restart. The only stored data is Constant.POWERMANAGER_INTENTS, built once when Constant is
 * first accessed and read by startPowerSaverIntent, which probes each entry through isCallable.
 * getStringRes depends on the context held in VelroMexLibrary.config, and getMobileServiceProvider
 * wraps MobileServicesDetector.
 */
package eu.velromex.library.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.hmswrappers.core.MobileService
import eu.velromex.library.utils.hmswrappers.core.MobileServicesDetector

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

import kotlin.system.exitProcess

object SystemUtils {
    object Constant {
        /**
         * Ordered list of settings screens named by explicit component; startPowerSaverIntent
         * walks it in this order and acts on the first entry that resolves on the device.
         */
        var POWERMANAGER_INTENTS: List<Intent>

        init {
            val hawei = Intent().setComponent(ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"))
            val xiaomi = Intent().setComponent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
            val letv = Intent().setComponent(ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"))
            val oppo_0 = Intent().setComponent(ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"))
            val oppo_1 = Intent().setComponent(ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"))
            val oppo_2 = Intent().setComponent(ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"))
            val vivo_0 = Intent().setComponent(ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"))
            val vivo_1 = Intent().setComponent(ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"))
            val vivo_2 = Intent().setComponent(ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"))
            // Unlike the other entries this one also carries a data URI, so resolution has to
            // match both the component and the data.
            val aus = Intent().setComponent(ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity")).setData(Uri.parse("mobilemanager://function/entry/AutoStart"))
            POWERMANAGER_INTENTS = listOf(hawei, xiaomi, letv, oppo_0, oppo_1, oppo_2, vivo_0, vivo_1, vivo_2, aus)
        }
    }

    /**
     * Treats uri as a package name: true when PackageManager returns package info for it, false
     * after logging when NameNotFoundException is thrown.
     */
    fun isAppInstalled(context: Context?, uri: String): Boolean {
        val pm = context?.packageManager
        try {
            pm!!.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(e)
        }

        return false
    }


    fun convertDpToPixel(dp: Float, ctx: Context): Int {
        val resources = ctx.resources
        val metrics = resources.displayMetrics
        // densityDpi / 160 is the scale against the 160-dpi baseline; e.g. 10dp at 480 dpi gives
        // 10 * 3 = 30 px, and toInt truncates any fraction toward zero.
        return ((dp * (metrics.densityDpi / 160f)).toInt())
    }

    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    fun isHmsAvailable(context: Context): Boolean {
        return HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS
    }

    /**
     * Any Throwable from detection, Errors included, is turned into null so callers see it as no
     * provider.
     */
    fun getMobileServiceProvider(): MobileService? {
        return try {
            MobileServicesDetector.getAvailableMobileService()
        } catch (t: Throwable) {
            null
        }

    }

    fun getApplicationName(context: Context): String {
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    /**
     * Resolves the string against the library-wide context from VelroMexLibrary.config rather than
     * one passed by the caller.
     */
    fun getStringRes(resId: Int): String = VelroMexLibrary.config.context.getString(resId)

    fun checkBatteryOptimized(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val name = context.packageName
        // Before API 23 there is no battery-optimization exemption query, so the app is reported
        // as not optimized.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // True means the system still optimizes this app, i.e. the package is not on the
            // ignore list.
            powerManager.isIgnoringBatteryOptimizations(name).not()
        } else {
            false
        }
    }

    /**
     * Shows at most one dialog: the loop breaks after the first intent that resolves, and nothing
     * is shown if none does. The button opens that settings screen, then finishes the calling
     * activity.
     */
    private fun startPowerSaverIntent(activity: AppCompatActivity, appName: String) {
        for (intent in Constant.POWERMANAGER_INTENTS)
            if (isCallable(activity, intent)) {
                val builder = AlertDialog.Builder(activity)
                    .setTitle("${Build.MANUFACTURER} Protected Apps")
                    .setMessage(
                        String.format(
                            "%s necesita rularea pe fundal. Bifati Gestionare manuala si Rulare pe fundal",
                            appName,
                            appName
                        )
                    )
                    .setPositiveButton("Mergi la Setari") { dialog, which ->
                        activity.startActivity(intent)
                        dialog.dismiss()
                        activity.finish()
                    }
                    .show()
                break
            }
    }

    private fun isCallable(context: Context, intent: Intent): Boolean {
        val packageManager = context.packageManager
        val list = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // An empty list means no activity matches the intent, so starting it would fail.
        return !list.isEmpty()
    }

    fun applicationInForeground(context: Context): Boolean {
        var isInForeground = false

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        @Suppress("DEPRECATION")
        val runningProcesses = am.runningAppProcesses

        if (runningProcesses != null) {
            // Only the first entry of the process list is examined; the result is true only when
            // it is this package's process, compared case-insensitively, with foreground
            // importance.
            val foregroundProcess = runningProcesses[0].processName
            if (foregroundProcess.lowercase(Locale.ROOT) == context.packageName.lowercase(Locale.ROOT) && runningProcesses[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isInForeground = true
            }
        }
        return isInForeground
    }


    /**
     * Opens the app's page in the Play Store app, falling back to the web page.
     */
    fun openAppInGooglePlay(activity: FragmentActivity, appId: String, callback: (Boolean) -> Unit) {
        // The market scheme needs an app that handles it; if starting it throws, the https page is
        // tried, and callback receives false only when both attempts throw.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${appId}")))
            callback.invoke(true)
        } catch (e: Exception) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${appId}")))
                callback.invoke(true)
            } catch (e: Exception) {
                callback.invoke(false)
            }
        }
    }

    fun FragmentActivity.finishActivity(excludeFromRecent: Boolean = false) {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The calling activity receives RESULT_CANCELED with an intent carrying the NEW_TASK and
        // CLEAR_TASK flags.
        setResult(Activity.RESULT_CANCELED, intent)
        // finishAndRemoveTask also removes the task from the recents screen; finish only ends this
        // activity.
        if (excludeFromRecent) {
            finishAndRemoveTask()
        } else {
            finish()
        }
    }

    /**
     * Runs the command in a root shell; returns its output, or an empty string on failure.
     */
    fun sendShellCommand(command: String): String {
        try {
            // Starts su and sends the command on its stdin; the shell exits after a successful
            // command, and closing the stream ends input in either case.
            val process = Runtime.getRuntime().exec("su")
            val os = DataOutputStream(process.getOutputStream())
            os.writeBytes(command + " && exit\n")
            os.close()

            val `in` = BufferedReader(InputStreamReader(process.getInputStream()))
            var read: Int
            val buffer = CharArray(1024)
            val output = StringBuffer()
            // Reads stdout in 1024-char chunks until read returns -1 at end of stream; stderr is
            // not read.
            while (`in`.read(buffer).also { read = it } > 0) {
                output.append(buffer, 0, read)
            }
            `in`.close()

            // waitFor runs only after stdout is drained, so the child cannot stall on a full pipe;
            // a non-zero exit code discards whatever output was read.
            val exitValue = process.waitFor()
            process.destroy()

            return if (0 == exitValue) {
                output.toString()
            } else {
                ""
            }
        } catch (e: IOException) {
           // Both catch branches only log, then fall through to the empty-string return.
           Logger.d("[sendShellCommand] $e")
        }catch (e: InterruptedException) {
            Logger.e(e)
        }

        return ""
    }

    /**
     * API 31 introduced Location.isMock; older releases use isFromMockProvider.
     */
    fun isMockLocation(location: Location) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location.isMock
        } else {
            location.isFromMockProvider
        }

    /**
     * Both coordinates must be non-zero, so 0,0 is rejected; their signs may differ.
     */
    fun isValidLocation(location: Location) =
        location.latitude != 0.0 && location.longitude != 0.0

    fun getInternalUsableMemory(context: Context): Long {
        val homeDirectory = File(context.filesDir.absoluteFile.toString())
        // usableSpace reports bytes this process may use on the filesystem holding the files
        // directory, not the size of the directory's contents.
        return homeDirectory.usableSpace
    }

    /**
     * Schedules the app's launch intent 2000 ms ahead with an alarm, then ends the process after
     * 1500 ms on the main looper, so the alarm fires after the process is gone and relaunches the
     * app.
     */
    fun restartApp(applicationContext: Context) {
        val context = applicationContext
        val intent =
            PendingIntent.getActivity(
                context,
                1000,
                context.packageManager.getLaunchIntentForPackage(context.packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is used; older
                    // releases use FLAG_CANCEL_CURRENT, replacing any PendingIntent with request
                    // code 1000.
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                },
            )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC does not wake the device, so if it is asleep the relaunch waits until it next wakes.
        alarmManager[AlarmManager.RTC, System.currentTimeMillis() + 2000] = intent
        Handler(Looper.getMainLooper()).postDelayed({
            exitProcess(0)
        }, 1500)
    }

    /**
     * Uses binary megabytes: e.g. 5,242,880 bytes / 1,048,576 = 5.0.
     */
    fun bytesToMegabytes(bytes: Long): Double = bytes.toDouble() / (1024 * 1024)

    val Int.bytes: Long
        get() = this.toLong()

    /**
     * Widens before multiplying, e.g. 4.kilobytes = 4096, so large values do not overflow Int.
     */
    val Int.kilobytes: Long
        get() = this.toLong() * 1024

    /**
     * Widened to Long before multiplying, so getMegabytes(4096) = 4,294,967,296 without Int overflow.
     */
    fun getMegabytes(size: Int): Long = size.toLong() * 1024 * 1024
}
