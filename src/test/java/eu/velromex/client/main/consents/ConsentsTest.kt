/*
 * Registers a user, then raises the backend's terms version by one, so the next launch finds the
 * client behind and opens ConsentsActivity. Reading and agreeing on the terms screen must then
 * lead to MainActivity.
 */
package eu.velromex.client.main.consents

import android.webkit.WebView
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.tick
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.MainActivity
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

    @Test
    fun newTermsVersionIsAcceptedFirst() {
        registerNewUser()
        // The current terms number is read from the versions reply; !! fails the test if the reply
        // has no terms field.
        val terms = Regex("\"terms\"\\s*:\\s*(\\d+)").find(Backend.control("versions"))!!.groupValues[1].toInt()
        Backend.control("versions?terms=${terms + 1}")
        val host = AppHost().launch()
        host.waitForActivity<ConsentsActivity>()
        host.waitForScreen<TermsConditionsFragment>().apply {
            val page = requireView().findViewById<WebView>(R.id.tcWebView)
            // Robolectric's WebView loads no page, so the page-finished callback is fired directly
            // before the box is ticked.
            shadowOf(page).webViewClient.onPageFinished(page, null)
            tick(R.id.agreeCb)
            click(R.id.nextButton)
        }
        host.waitForActivity<MainActivity>()
    }
}
