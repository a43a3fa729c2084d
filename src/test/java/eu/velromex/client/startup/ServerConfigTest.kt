/*
 * Drives the server config screen through AppHost without the launcher. Each test starts
 * ServerConfigActivity as a new task, edits its fields and taps save. It then polls until
 * StartupActivity or AuthActivity is on top, which is how the restart shows. Finally it reads back
 * what was written: the search URL and the TCP port in the default preferences, and the account in
 * the "gocabprefs" file.
 */
package eu.velromex.client.startup

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.preference.PreferenceManager
import eu.velromex.client.R
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server config screen, started on its own, saves the endpoints and restarts the app; an emptied port keeps the stored one. */
@RunWith(RobolectricTestRunner::class)
class ServerConfigTest {

    @Test
    fun savesTheEndpointsLogsOutAndRestarts() {
        // launch() would call this, but these tests start the activity directly, so they start the
        // backend themselves.
        Backend.ensureRunning()
        val host = AppHost()
        // commit() writes synchronously, so the stored account is in place before the screen is
        // started.
        host.app.getSharedPreferences("gocabprefs", Context.MODE_PRIVATE).edit().putString("client_account", STORED).commit()
        host.app.startActivity(Intent(host.app, ServerConfigActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val screen = host.waitForActivity<ServerConfigActivity>()
        screen.findViewById<TextView>(R.id.searchUrlTextview).text = "https://dev-api.example:44331"
        screen.findViewById<android.view.View>(R.id.saveServerToPreferences).performClick()

        // Either activity being on top counts as the app having restarted after save.
        assertTrue(host.waitFor { host.top is StartupActivity || host.top is eu.velromex.client.auth.AuthActivity })
        assertEquals("https://dev-api.example:44331", PreferenceManager.getDefaultSharedPreferences(host.app).getString("search_api_url", null))
        // Only inequality is checked: the account must no longer be the stored one, whether it was
        // removed or replaced.
        assertNotEquals(STORED, host.app.getSharedPreferences("gocabprefs", Context.MODE_PRIVATE).getString("client_account", null))
    }

    @Test
    fun anEmptyPortKeepsTheStoredOne() {
        Backend.ensureRunning()
        val host = AppHost()
        host.app.startActivity(Intent(host.app, ServerConfigActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val screen = host.waitForActivity<ServerConfigActivity>()
        val port = screen.findViewById<TextView>(R.id.tcpPortTextview)
        // The field shows the stored port when the screen opens; toInt() throws if it holds no
        // number, which fails the test before anything is saved.
        val stored = port.text.toString().toInt()
        port.text = ""
        screen.findViewById<TextView>(R.id.searchUrlTextview).text = "https://dev-api.example:44331"
        screen.findViewById<android.view.View>(R.id.saveServerToPreferences).performClick()

        assertTrue(host.waitFor { host.top is StartupActivity || host.top is eu.velromex.client.auth.AuthActivity })
        // The -1 default makes a missing key fail the test as surely as a changed value would.
        assertEquals(stored, PreferenceManager.getDefaultSharedPreferences(host.app).getInt("tcp_port", -1))
    }

    private companion object {
        const val STORED = """{"userId":77,"phone":"+40721000077"}"""
    }
}
