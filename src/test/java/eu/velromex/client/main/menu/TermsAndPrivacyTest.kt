/*
 * Robolectric test that opens the terms page and then the privacy page from the phone registration
 * screen. For each page it checks that the loaded HTML carries the page title and that the
 * acceptance bottom sheet is hidden. Back is pressed between the two pages so the registration
 * screen is on top again for the second link.
 */
package eu.velromex.client.main.menu

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.auth.phone.RegisterPhoneFragment
import eu.velromex.client.main.menu.privacypolicy.PrivacyPolicyFragment
import eu.velromex.client.main.menu.termsconds.TermsConditionsFragment
import eu.velromex.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The terms and the privacy policy open from the phone screen, to be read only. */
@RunWith(RobolectricTestRunner::class)
class TermsAndPrivacyTest {

    @Test
    fun termsAndPrivacyPolicyAreShownToRead() {
        val host = AppHost().launch()
        host.waitForScreen<RegisterPhoneFragment>().click(R.id.acceptTermsCondsTv)
        assertReadOnlyPage(host.waitForScreen<TermsConditionsFragment>(), "Terms and conditions")
        (host.top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // After the back press above, waitForScreen waits until RegisterPhoneFragment is shown
        // again before the second link is clicked.
        host.waitForScreen<RegisterPhoneFragment>().click(R.id.acceptPrivacyPolicyTv)
        assertReadOnlyPage(host.waitForScreen<PrivacyPolicyFragment>(), "Privacy policy")
    }

    private fun assertReadOnlyPage(screen: Fragment, title: String) {
        val page = screen.requireView().findViewById<WebView>(R.id.tcWebView)
        // The shadow records the last loadDataWithBaseURL call. If the page was loaded only by
        // URL, that record is null and this line throws.
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains(title))
        // The check requires GONE, not INVISIBLE, so the sheet must take no space on a read-only
        // page.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.bottomSheet).visibility)
    }
}
