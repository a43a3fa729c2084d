/*
 * Runs the launcher end to end against Backend for four login states: a returning user, a new user
 * who opens an invitation link, an account flagged banned or pending, and one registered without
 * name or email. AppStart's helpers register users and drive the code screens. Each test asserts
 * which activity or fragment the host reaches, or what the backend records.
 */
package eu.velromex.client.startup

import android.net.Uri
import eu.velromex.client.AppStart.enterCode
import eu.velromex.client.AppStart.newPhone
import eu.velromex.client.AppStart.register
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.requestCode
import eu.velromex.client.AppStart.smsCode
import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.user
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.auth.AuthActivity
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.menu.account.MyAccountFragment
import eu.velromex.client.widget.dialog.InfoDialogFragment
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher logs the stored client in and opens what the login status asks for. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Test
    fun returningUserGoesStraightToTheMainScreen() {
        registerNewUser()
        val host = AppHost().launch()
        var sawAuth = false
        // sawAuth stays true once AuthActivity has been on top at any poll, so the assertion below
        // catches a detour through login even though the loop ends on MainActivity.
        assertTrue(host.waitFor { sawAuth = sawAuth || host.top is AuthActivity; host.top is MainActivity })
        assertFalse(sawAuth)
    }

    @Test
    fun clientOpeningAnInvitationIsRecordedForTheReferrer() {
        // The referrer is another new user; the regex cuts its numeric id out of the backend's
        // user JSON, so a body holding "userId":42 gives "42".
        val referrer = Regex("\"userId\":(\\d+)").find(Backend.user(newPhone()))!!.groupValues[1]
        val phone = newPhone()
        // The invitation URL is encoded into the outer link's link parameter, so the app has to
        // unwrap the outer link to reach clientinvitedby.
        val host = AppHost().launch(Uri.parse("https://links.example/?link=" + Uri.encode("https://invite.example/?clientinvitedby=$referrer")))
        host.register(phone)
        // Polled, because the host must keep running the app until the registration reaches the
        // backend.
        assertTrue(host.waitFor { "\"referredBy\":$referrer" in Backend.user(phone) })
    }

    @Test
    fun bannedAndPendingAccountsAreToldAndTheAppCloses() {
        val phone = newPhone()
        registerNewUser(phone)
        // Both rounds use the same phone; the second round sets banned back to false, so only the
        // pending flag accounts for its message.
        for ((flags, message) in listOf("&banned=true" to R.string.account_banned_msg, "&banned=false&pending=true" to R.string.account_pending_msg)) {
            Backend.user(phone, flags)
            val host = AppHost().launch()
            val dialog = host.waitForDialog<InfoDialogFragment>()
            assertTrue(texts(dialog.view).contains(host.app.getString(message)))
            host.run(600) // the dialogs take one tap per half second
            dialog.requireView().findViewById<android.view.View>(R.id.okBtn).performClick()
            // A null top means every activity has finished and left the stack, which is read as
            // the app having closed.
            assertTrue(host.waitFor { host.top == null })
        }
    }

    @Test
    fun clientWithoutNameOrEmailCompletesTheAccountFirst() {
        val phone = newPhone()
        // A first host registers the phone and stops at the account screen without filling it in,
        // so the account has no name or email; the second host is a fresh launch for that stored
        // client.
        AppHost().launch().apply { requestCode(phone); enterCode(smsCode(phone)); waitForScreen<MyAccountFragment>() }
        val host = AppHost().launch()
        host.waitForActivity<AuthActivity>()
        host.waitForScreen<MyAccountFragment>()
    }
}
