/*
 * Offers independent true-or-false root checks, each a single expression built on four helpers:
 * file existence, installed package prefixes, a shell command's output, and a substring scan of
 * app, process, service or activity names. Nothing is cached, so every call queries the system
 * again.
 */
package eu.velromex.library.system.rootinspector

import android.app.ActivityManager
import android.content.pm.PackageManager
import android.os.Build

import java.io.File

/**
 * The root checks listed in RootInspectorService.javaDetectionMethods and nativeDetectionMethods,
 * in that order. The native ones look at the same files and packages from Kotlin. A check that
 * can't run reports false.
 */
class Root(private val pm: PackageManager, private val am: ActivityManager) {
    /**
     * Names are compared as lowercase substrings, so any name containing supersu or superuser
     * matches.
     */
    private val rootApps = listOf("supersu", "superuser")

    private fun exists(vararg paths: String) = paths.any { File(it).exists() }

    /**
     * This is a prefix match, so com.topjohnwu.magisk also matches any longer package name that
     * starts with it.
     */
    private fun hasPackage(vararg prefixes: String) =
        pm.getInstalledPackages(0).any { info -> prefixes.any { info.packageName.startsWith(it) } }

    /**
     * runCatching turns any exception, such as a missing binary, into null. Closing stdin first
     * gives a command that reads input an immediate end of input.
     */
    private fun run(vararg command: String): String? = runCatching {
        Runtime.getRuntime().exec(command).let { process ->
            process.outputStream.close()
            // Output is kept only on exit code 0, so a successful command with no output yields an
            // empty string, not null.
            process.inputStream.bufferedReader().readText().takeIf { process.waitFor() == 0 }
        }
    }.getOrNull()

    /**
     * A null name, as baseActivity can give, never matches.
     */
    private fun mentionsRootApp(names: List<String?>) = names.any { name -> rootApps.any { name?.lowercase()?.contains(it) == true } }

    fun checkIsMagiskPresent() = hasPackage("com.topjohnwu.magisk") || exists("/sbin/.magisk", "/data/adb/magisk")

    /**
     * Build.TAGS may be null, and comparing the result with true turns that into false.
     */
    fun checkRootMethod0() = Build.TAGS?.contains("test-keys") == true

    fun checkRootMethod1() = exists("/system/app/superuser.apk", "/system/app/Superuser.apk")

    fun checkRootMethod2() = !run("/system/xbin/which", "su").isNullOrBlank()

    fun checkRootMethod3() = exists("/system/xbin/su")

    fun checkRootMethod4() = exists("/system/bin/su")

    fun checkRootMethod5() = mentionsRootApp(pm.getInstalledApplications(0).map { it.packageName })

    fun checkRootMethod6() = mentionsRootApp(am.runningAppProcesses.orEmpty().map { it.processName })

    fun checkRootMethod7() = run("ps")?.contains("daemonsu") == true

    /**
     * Any exit 0 counts, whatever su prints; checkRootMethod15 also needs uid=0 in the output.
     */
    fun checkRootMethod8() = run("su", "-c", "id") != null

    /**
     * A trimmed line must end in a space followed by su: "root 812 1 su" matches, while a line
     * that is just "su" does not.
     */
    fun checkRootMethod9() = run("ps")?.lines()?.any { it.trim().endsWith(" su") } == true

    @Suppress("DEPRECATION")
    fun checkRootMethod10() = mentionsRootApp(am.getRunningServices(Int.MAX_VALUE).map { it.service.className })

    @Suppress("DEPRECATION")
    fun checkRootMethod11() = mentionsRootApp(am.getRunningTasks(Int.MAX_VALUE).map { it.baseActivity?.className })

    /**
     * Runs checkRootMethod8, so it shares that method's command and rule.
     */
    fun checkRootMethod12() = checkRootMethod8()

    fun checkRootMethod13() = run("ls", "-l", "/system/xbin/")?.contains("daemonsu") == true

    fun checkRootMethod14() = checkRootMethod13()

    fun checkRootMethod15() = run("su", "-c", "id")?.contains("uid=0") == true

    fun checkRootMethod16() = exists("/system/xbin/busybox", "/system/bin/busybox", "/sbin/busybox")

    /**
     * canRead also needs read permission, so it can be false where checkRootMethodNative12 on the
     * same path is true.
     */
    fun checkRootMethodNative0() = File("/system/xbin/su").canRead()

    fun checkRootMethodNative1() = run("su") != null

    fun checkRootMethodNative2() = exists("/system/xbin/daemonsu", "/system/bin/daemonsu")

    /**
     * ls exits non-zero for a missing path, so only an existing path gives non-null output.
     */
    fun checkRootMethodNative3() = run("ls", "/system/xbin/su") != null

    fun checkRootMethodNative4() = run("ls", "/system/bin/su") != null

    fun checkRootMethodNative5() = run("ls", "/system/xbin/daemonsu") != null

    fun checkRootMethodNative6() = run("ls", "/system/app/Superuser.apk") != null

    /**
     * list() is null when /data/app can't be listed; that is read as empty, giving false.
     */
    fun checkRootMethodNative7() = File("/data/app").list().orEmpty().any { it.startsWith("eu.chainfire.supersu") }

    fun checkRootMethodNative8() = File("/data/app").list().orEmpty().any { it.startsWith("com.noshufou.android.su") }

    fun checkRootMethodNative9() = hasPackage("eu.chainfire.supersu")

    fun checkRootMethodNative10() = hasPackage("com.noshufou.android.su")

    fun checkRootMethodNative11() = hasPackage("org.projectvoodoo.otarootkeeper", "com.amphoras.hidemyroot")

    fun checkRootMethodNative12() = exists("/system/xbin/su")
}
