/*
 * Declares a root-presence check in two forms, an RxJava Single and a blocking call, with shared
 * static data kept beside it. The companion holds one process-wide mutable flag and two fixed,
 * ordered lists of human-readable labels: seventeen for Java-side checks and thirteen for native
 * ones.
 */
package eu.velromex.library.system.rootinspector

import io.reactivex.Single

interface RootInspectorService {
    companion object {
        /**
         * Starts false and lives in the interface's companion, so every implementation and caller
         * reads and writes the same single value.
         */
        var isRooted: Boolean = false
        /**
         * The labels are text only, and some repeat, so the list has seventeen entries but fewer
         * distinct strings.
         */
        val javaDetectionMethods = listOf<String>(
            "Check for \"test-keys\" in buildTag",
            "Check for /system/app/superuser.apk",
            "Check by running /system/xbin/which su",
            "Check for /system/xbin/su",
            "Check for /system/bin/su",
            "Check for \"supersu\" and \"superuser\" in getInstalledApplications",
            "Check for \"supersu\" and \"superuser\" in getRunningAppProcesses",
            "Check by running \"ps\" and looking for \"daemonsu\"",
            "Check by running \"su\" directly",
            "Check by running \"ps\" and looking for \"su\"",
            "Check for \"supersu\" and \"superuser\" in getRunningServices",
            "Check for \"supersu\" and \"superuser\" in getRunningTasks",
            "Check by running \"su\" directly",
            "Check for daemonsu in /system/xbin/ using ls -l",
            "Check for daemonsu in /system/xbin/ using ls -l",
            "Check for root access",
            "Check for BusyBox"
        )
        val nativeDetectionMethods = listOf(
            "Check for /system/xbin/su using fopen in native library",
            "Check by running \"su\" directly with execl",
            "Check by running stat on \"daemonsu\"",
            "Check for /system/xbin/su by using ls",
            "Check for /system/bin/su by using ls",
            "Check for /system/xbin/daemonsu by using ls",
            "Check for /system/app/Superuser.apk using ls",
            "Check for /data/app/eu.chainfire.supersu* using ls.",
            "Check for /data/app/com.noshufou.android.su* using ls.",
            "Check for eu.chainfire.supersu using pm list packages (PackageManager).",
            "Check for com.noshufou.android.su using pm list packages (PackageManager).",
            "Check for rootkeeper and hidemyroot using pm list packages (PackageManager).",
            "Check for /system/xbin/su using ifstream in native library"
        )
    }

    /**
     * Returns a Single that delivers either one Boolean or an error to its subscriber.
     */
    fun checkRootPresent(magiskPresent: Boolean): Single<Boolean>
    /**
     * Returns the Boolean directly on the calling thread, and takes none of the magiskPresent
     * input that the Single form does.
     */
    fun checkRootPresentSync(): Boolean
}
