/*
 * Checks the app's log uploading from start to finish under Robolectric. A line logged before any
 * client exists cannot be uploaded, so it ends up in the cached log file. After registration that
 * cached copy goes up as a zip, and the next interval sends only the current log. The helpers read
 * the backend's upload list for a user and fetch a zip back. passTime advances the main looper's
 * clock, which is what fires the interval timer, so each wait pairs its check with a minute of
 * idle time.
 */
package eu.velromex.client.background

import android.os.Looper
import eu.velromex.client.AppStart.register
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.system.logging.LoggingManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.zip.ZipInputStream

/** The app's log file, zipped and uploaded through an upload URL to the stand-in, on the interval. */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest {
    /** The keys of the files the stand-in keeps for [userId]'s logs. */
    private fun uploads(userId: Long?) = Regex("\"key\":\"([^\"]+)\"").findAll(Backend.control("uploads"))
        .map { it.groupValues[1] }.filter { it.startsWith("logs/mobile_apps/eu.velromex.client/$userId/") }.toList()

    /** The log text of an uploaded zip, as the stand-in hands it back. */
    private fun logText(key: String) = ZipInputStream(URL("https://dev-api.example:44332/upload/$key").openStream()).use {
        // Only the first entry is decoded, so the log text must be the zip's first entry.
        it.nextEntry
        it.readBytes().decodeToString()
    }

    /**
     * Idling the main looper for the given minutes runs every task posted with a delay inside that
     * span, so the upload interval is reached without real waiting.
     */
    private fun passTime(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))

    @Test
    fun aFailedUploadIsCachedAndSentAgainThenTheCurrentLogGoesUpOnTheInterval() {
        val host = AppHost().launch()
        // The platform starts each app in a new process; Robolectric keeps Kotlin objects from test
        // to test, so the interval a former test's app started is stopped and this app's started.
        host.run(500)
        LoggingManager.stopIntervalUploading(true)
        LoggingManager.startIntervalUploading()

        // No client yet: the stand-in hands out no upload URL, every try fails and the log is cached.
        val before = "before login ${System.nanoTime()}"
        // The nanoTime suffix makes the marker unique, so text left by an earlier test cannot
        // satisfy the checks below.
        Timber.i(before)
        val cached = File(host.app.filesDir, "logs/logs_old_copy.txt")
        passTime(60)
        // Each poll idles one more minute, so the retries scheduled after the failed upload keep
        // running until the cached file appears.
        check(host.waitFor { passTime(1); cached.exists() }) { "log not cached" }
        assertTrue(cached.readText().contains(before))

        host.register()
        val userId = VelroMexLibrary.clientAccountInteractor.getClientDetails().userId
        check(host.waitFor { passTime(1); uploads(userId).isNotEmpty() }) { "cached log not sent" }
        // single() requires exactly one upload for this user at this point; a second one would
        // mean the current log went up together with the cached one.
        val cachedKey = uploads(userId).single()
        assertTrue(cachedKey, cachedKey.endsWith("_cached.zip"))
        assertTrue(logText(cachedKey).contains(before))
        assertTrue(host.waitFor { !cached.exists() })

        // The next interval sends the current log.
        val after = "after login ${System.nanoTime()}"
        Timber.i(after)
        host.run(500)
        passTime(60)
        check(host.waitFor { uploads(userId).size == 2 }) { "no interval upload" }
        // Removing the cached key leaves the one new upload. The check on before shows that the
        // interval zip holds only what was logged after the cached copy was sent.
        val key = (uploads(userId) - cachedKey).single()
        assertTrue(key, key.endsWith("_period_1h.zip"))
        val log = logText(key)
        assertTrue(log.contains(after))
        assertFalse(log.contains(before))
    }
}
