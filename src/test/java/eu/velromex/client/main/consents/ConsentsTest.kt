/*
 * Puts a registered client behind on consent versions by raising them on the backend, then starts
 * the app again and walks the consent screens until the main activity appears. accept treats the
 * page as loaded, ticks the agreement and goes on; the second test rotates between the two consent
 * screens.
 */
package eu.velromex.client.main.consents

import android.webkit.WebView
import androidx.fragment.app.Fragment
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.tick
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.menu.privacypolicy.PrivacyPolicyFragment
import eu.velromex.client.main.menu.termsconds.TermsConditionsFragment
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A client whose terms version is behind accepts the new terms before the main screen. */
@RunWith(RobolectricTestRunner::class)
class ConsentsTest {

    /**
     * Reads the current versions JSON and writes each named one back raised by one. For example,
     * "terms": 3 becomes the query versions?terms=4. The !! fails the test if a name is missing.
     */
    private fun raiseVersions(vararg names: String) {
        val versions = Backend.control("versions")
        Backend.control("versions?" + names.joinToString("&") { name ->
            "$name=${Regex("\"$name\"\\s*:\\s*(\\d+)").find(versions)!!.groupValues[1].toInt() + 1}"
        })
    }

    /** The consent screen: the page is read to its end, the tick, next. */
    private inline fun <reified T : Fragment> AppHost.accept() = waitForScreen<T>().apply {
        val page = requireView().findViewById<WebView>(R.id.tcWebView)
        // Calls the shadow's WebViewClient directly so the fragment sees the page as finished,
        // since no page is loaded in the test.
        shadowOf(page).webViewClient.onPageFinished(page, null)
        tick(R.id.agreeCb)
        click(R.id.nextButton)
    }

    @Test
    fun newTermsVersionIsAcceptedFirst() {
        // Registering stores the current versions as accepted, so raising them afterwards leaves
        // this client behind when the new host starts.
        registerNewUser()
        raiseVersions("terms")
        val host = AppHost().launch()
        host.waitForActivity<ConsentsActivity>()
        host.accept<TermsConditionsFragment>()
        host.waitForActivity<MainActivity>()
    }

    @Test
    fun termsAcceptedBeforeARotationAreNotAskedAgain() {
        registerNewUser()
        raiseVersions("terms", "privacy")
        val host = AppHost().launch()
        host.waitForActivity<ConsentsActivity>()
        host.accept<TermsConditionsFragment>()
        host.waitForScreen<PrivacyPolicyFragment>()
        // After the rotation only the privacy screen is expected; accept waits for it, so a terms
        // screen shown again would fail the wait.
        host.rotate()
        host.accept<PrivacyPolicyFragment>()
        host.waitForActivity<MainActivity>()
    }
}
