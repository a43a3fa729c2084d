package eu.velromex.host

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.time.Duration

/**
 * The platform's part, for the tests and the start command: it starts the launcher activity the
 * manifest names and every activity and service the app starts, keeps the activity stack, hands
 * results back, and runs the main looper in step with the wall clock. Nothing of the app is done here.
 */
class AppHost {
    val app: Application = RuntimeEnvironment.getApplication()
    private class Entry(val controller: ActivityController<out Activity>, val caller: Activity?, val requestCode: Int)
    private val stack = ArrayList<Entry>()
    private val services = HashMap<String, ServiceController<out Service>>()
    /** Implicit intents the app sent to other apps (dialler, mail, browser, store). */
    val outside = ArrayList<Intent>()
    private val outsideForResult = HashMap<Intent, Pair<Activity, Int>>()
    private var away = false

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    init {
        // The platform installs the manifest's content providers when the process starts (Firebase
        // and androidx.startup initialise themselves there); Robolectric does not.
        if (providersInstalledFor !== app) {
            providersInstalledFor = app
            // Each test's app is a new process; Robolectric keeps androidx.startup's record of what it
            // initialised and ProcessLifecycleOwner's count of the last app's started activities, so both
            // start again as a new process's would.
            AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            val owner = ProcessLifecycleOwner.get()
            mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
                ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
            }
            (owner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        }
    }

    /** Starts the launcher, with the [link] the app is opened with (an invitation) if one is given. */
    fun launch(link: Uri? = null): AppHost {
        Backend.ensureRunning()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(link), null, -1)
        return this
    }

    /** Runs the app for [ms] milliseconds of wall time. */
    fun run(ms: Long) {
        waitFor(ms) { false }
    }

    /** Runs the app until [condition] holds (true) or [timeoutMs] passes (false). */
    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        var last = System.currentTimeMillis()
        while (true) {
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            step()
            if (condition()) return true
            if (now > end) return false
            Thread.sleep(20)
        }
    }

    /** The user leaves the app (home button): the top activity stops and the process drops to the background. */
    fun home() {
        if (away) return
        away = true
        stack.lastOrNull()?.controller?.pause()?.stop()
        importance(RunningAppProcessInfo.IMPORTANCE_CACHED)
    }

    /** The user comes back to the app: the process is in front again and the top activity restarts. */
    fun front() {
        importance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        if (away) stack.lastOrNull()?.controller?.restart()?.resume()?.visible()
        away = false
    }

    /** The user turns the device: the top activity is made anew from its saved state, as on a configuration change. */
    fun rotate() {
        stack.lastOrNull()?.controller?.recreate()
    }

    /** The user taps a notification: a single-top activity on top gets the intent, else it starts. */
    fun tap(pendingIntent: PendingIntent) {
        val intent = shadowOf(pendingIntent).savedIntent
        val top = stack.lastOrNull()?.controller
        val singleTop = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || intent.component?.let {
            app.packageManager.getActivityInfo(it, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP } == true
        front()
        if (top != null && singleTop && top.get().javaClass.name == intent.component?.className) top.newIntent(intent)
        else start(intent, null, -1)
    }

    /** The user swipes the app away from the recent tasks: its activities end, its services are told. */
    fun removeTask() {
        val root = stack.firstOrNull()?.controller?.intent
        // Only the top activity is still started; the ones under it were stopped when it covered them.
        if (!away) stack.lastOrNull()?.controller?.pause()?.stop()
        stack.reversed().forEach { if (!it.controller.get().isDestroyed) it.controller.destroy() }
        stack.clear()
        services.values.forEach { it.get().onTaskRemoved(root) }
    }

    private fun importance(value: Int) {
        val info = RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), arrayOf(app.packageName))
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(info.apply { importance = value }))
    }

    /** The platform lists the app's running services to the app itself. */
    private fun listServices() {
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(services.keys.map {
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app.packageName, it); started = true }
        })
    }

    /** The other app's answer to [intent], which the app started for a result (a photo picker's pick). */
    fun answer(intent: Intent, resultCode: Int, data: Intent?) {
        val (caller, requestCode) = outsideForResult.remove(intent)!!
        shadowOf(caller).callOnActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private var providersInstalledFor: Application? = null
    }

    inline fun <reified T : Activity> waitForActivity(timeoutMs: Long = 20_000): T {
        check(waitFor(timeoutMs) { top is T }) { "${T::class.java.simpleName} not reached; top is $top" }
        return top as T
    }

    private fun step() {
        val shadowApp = shadowOf(app)
        while (true) {
            val intent = shadowApp.nextStartedActivity ?: break
            var caller: Activity? = null
            var requestCode = -1
            for (entry in stack) {
                val forResult = shadowOf(entry.controller.get()).peekNextStartedActivityForResult()
                if (forResult != null && forResult.intent.filterEquals(intent)) {
                    shadowOf(entry.controller.get()).nextStartedActivityForResult
                    caller = entry.controller.get()
                    requestCode = forResult.requestCode
                }
            }
            start(intent, caller, requestCode)
        }
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            val name = intent.component?.className ?: continue
            val controller = services.getOrPut(name) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            controller.startCommand(0, 1)
            listServices()
        }
        while (true) {
            val intent = shadowApp.nextStoppedService ?: break
            services.remove(intent.component?.className)?.destroy()
            listServices()
        }
        val finished = stack.filter { it.controller.get().isFinishing || it.controller.get().isDestroyed }
        if (finished.isEmpty()) return
        for (entry in finished) {
            stack.remove(entry)
            val activity = entry.controller.get()
            if (!activity.isDestroyed) entry.controller.pause().stop().destroy()
            if (entry.caller != null && !entry.caller.isDestroyed) {
                val shadow = shadowOf(activity)
                shadowOf(entry.caller).callOnActivityResult(entry.requestCode, shadow.resultCode, shadow.resultIntent)
            }
        }
        stack.lastOrNull()?.controller?.let { if (!it.get().isFinishing) it.restart().resume().visible() }
    }

    private fun start(intent: Intent, caller: Activity?, requestCode: Int) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name?.takeIf { intent.`package` == app.packageName }
        if (name == null || !name.startsWith("eu.velromex") && !name.startsWith("com.jakewharton.processphoenix")) {
            outside += intent
            if (caller != null) outsideForResult[intent] = caller to requestCode
            return
        }
        if (name.startsWith("com.jakewharton.processphoenix")) {
            // The app asks for a new process: the host ends every activity, runs the application
            // again and starts what the app asked for.
            stack.reversed().forEach { it.controller.pause().stop().destroy() }
            stack.clear()
            app.onCreate()
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")?.forEach { start(it, null, -1) }
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.reversed().forEach { if (!it.controller.get().isDestroyed) it.controller.pause().stop().destroy() }
            stack.clear()
        }
        val previous = stack.lastOrNull()?.controller
        previous?.pause()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        previous?.let { if (!it.get().isDestroyed) it.stop() }
        stack += Entry(controller, caller, requestCode)
    }
}
