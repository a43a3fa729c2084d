/*
 * Opens each simple drawer screen of a newly registered user and checks what it sends to the
 * backend or hands to other apps. The screens covered are feedback via contact, the company
 * voucher, the debug mail, the contact links, partner offers, referral sharing and language.
 * Outgoing intents are read from host.outside, and backend effects from userState or control
 * replies. Each click that starts an intent is followed by a host run, so that the intent is
 * recorded before it is read.
 */
package eu.velromex.client.main.menu

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.fragments
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.type
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.menu.contact.ContactFragment
import eu.velromex.client.main.menu.corporate.CorporateFragment
import eu.velromex.client.main.menu.debug.DebugFragment
import eu.velromex.client.main.menu.feedback.FeedbackFragment
import eu.velromex.client.main.menu.language.LanguageFragment
import eu.velromex.client.main.menu.partners.PartnersFragment
import eu.velromex.client.main.menu.referral.ReferralsFragment
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.menu.MenuSteps.infoDialogText
import eu.velromex.client.main.menu.MenuSteps.openFromDrawer
import eu.velromex.client.main.menu.MenuSteps.userState
import eu.velromex.host.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer's simple screens, each from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {

    @Test
    fun feedbackFromContactIsSentAndAnEmptyOneIsRefused() {
        val host = registerNewUser()
        host.openFromDrawer(R.id.nav_contact)
        host.waitForScreen<ContactFragment>().click(R.id.btnFeedback)
        val screen = host.waitForScreen<FeedbackFragment>()
        screen.click(R.id.sendFeedbackBtn)
        host.run(300)
        // An empty message is refused on the screen with errTv shown, before anything is sent.
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.errTv).visibility)
        screen.type(R.id.msgEt, "Clean cars, kind drivers")
        screen.click(R.id.sendFeedbackBtn)
        assertTrue(host.infoDialogText().contains(host.app.getString(R.string.feedback_sent)))
        assertTrue(host.waitFor { host.fragments().none { it is FeedbackFragment } })
        // The sent text must be in the backend's record for the user.
        assertTrue(userState().contains("Clean cars, kind drivers"))
    }

    @Test
    fun companyVoucherIsJoinedOnceAndAnEmptyIdIsRefused() {
        val host = registerNewUser()
        host.openFromDrawer(R.id.nav_corporate)
        val screen = host.waitForScreen<CorporateFragment>()
        // The corporate screen reuses the sendFeedbackBtn id for its send button; an empty company
        // id shows errTv.
        screen.click(R.id.sendFeedbackBtn)
        host.run(300)
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.errTv).visibility)
        screen.type(R.id.companyEt, "100")
        screen.click(R.id.sendFeedbackBtn)
        assertTrue(host.infoDialogText().contains(host.app.getString(R.string.request_floating_success)))
        screen.type(R.id.companyEt, "100")
        screen.click(R.id.sendFeedbackBtn)
        // Sending the same company id a second time gets the already-joined message instead of
        // success.
        assertTrue(host.infoDialogText().contains(host.app.getString(R.string.request_floating_existing)))
        screen.click(R.id.layoutCorporate)
        host.run(300)
        // The corporate entry opens the registration page outside the app.
        assertEquals("https://taxi-app.example/register-corporate.html", host.outside.last().dataString)
    }

    @Test
    fun debugMailWithThePushTokenReachesTheMailServer() {
        val host = registerNewUser()
        host.openFromDrawer(R.id.nav_debug)
        host.waitForScreen<DebugFragment>().click(R.id.sendBtn)
        assertTrue(host.infoDialogText().contains("Email sent"))
        // The mail must reach the backend's mail list with its subject text.
        assertTrue(Backend.control("mails").contains("Android Feedback"))
    }

    @Test
    fun contactOpensTheSupportMailTheStorePageAndTheSocialPage() {
        val host = registerNewUser()
        host.openFromDrawer(R.id.nav_contact)
        host.waitForScreen<ContactFragment>().click(R.id.trTechEmail)
        host.run(300)
        val mail = host.outside.last()
        // The data is a bare "mailto:" scheme; the support address travels in EXTRA_EMAIL.
        assertEquals("mailto:", mail.dataString)
        assertEquals(host.app.getString(R.string.support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The body includes the registered user's name.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Ana Pop"))
        host.waitForScreen<ContactFragment>().click(R.id.btnGoogle)
        host.run(300)
        // The store entry opens the market page for the app's own package.
        assertEquals("market://details?id=eu.velromex.client", host.outside.last().dataString)
        host.waitForScreen<ContactFragment>().click(R.id.btnFacebook)
        host.run(300)
        assertTrue(host.outside.last().dataString!!.startsWith("fb://page/"))
    }

    @Test
    fun partnerOfferOpensItsPage() {
        val host = registerNewUser()
        host.openFromDrawer(R.id.nav_partners)
        val list = host.waitForScreen<PartnersFragment>().requireView().findViewById<RecyclerView>(R.id.partners_list)
        // A missing second row is not asserted here; the !! on the next line fails the test
        // instead.
        host.waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        host.run(300)
        val page = host.outside.last().dataString!!
        assertTrue(page, page.startsWith("https://www.carvertical.com/"))
    }

    @Test
    fun referralShowsTheCampaignAndSharesAnInviteLink() {
        val host = registerNewUser()
        host.openFromDrawer(R.id.nav_referral)
        val screen = host.waitForScreen<ReferralsFragment>()
        val message = screen.requireView().findViewById<TextView>(R.id.msgTv)
        assertTrue(host.waitFor { message.text.contains("Invite 3 friends") })
        screen.click(R.id.sendReferralBtn)
        host.waitFor { host.outside.isNotEmpty() }
        @Suppress("DEPRECATION")
        val text = host.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The invite address is URL-encoded inside the outer link's link parameter, together with
        // the inviter query key.
        assertTrue(text, text.contains("https://links.example/?link=https%3A%2F%2Finvite.example%2F%3Fclientinvitedby%3D"))
    }

    @Test
    fun chosenLanguageShowsAfterSaving() {
        val host = registerNewUser()
        host.openFromDrawer(R.id.nav_language)
        val screen = host.waitForScreen<LanguageFragment>()
        screen.click(R.id.romanian)
        screen.click(R.id.saveBtn)
        // Saving a language restarts MainActivity, so the host runs before the new activity is
        // awaited.
        host.run(1000)
        val main = host.waitForActivity<MainActivity>()
        val history = main.binding.navigationView.menu.findItem(R.id.nav_orders_history).title.toString()
        java.util.Locale.setDefault(java.util.Locale.US) // the app set the JVM's default; the next test starts in English
        // The history entry's title must be in Romanian after saving.
        assertEquals("Cursele mele", history)
    }
}
