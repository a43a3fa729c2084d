package eu.velromex.host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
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

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    init {
        // The platform installs the manifest's content providers when the process starts (Firebase
        // and androidx.startup initialise themselves there); Robolectric does not.
        if (providersInstalledFor !== app) {
            providersInstalledFor = app
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
        }
    }

    fun launch(): AppHost {
        Backend.ensureRunning()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null, -1)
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
        }
        while (true) {
            val intent = shadowApp.nextStoppedService ?: break
            services.remove(intent.component?.className)?.destroy()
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
