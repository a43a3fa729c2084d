/*
 * Drives the whole app inside an AppHost through the AppStart helpers (typing, ticking, clicking,
 * waiting for screens and dialogs). It then checks both what the screens show and what the test
 * backend recorded, read through Backend.control and Backend.user. Every test starts its own host,
 * and those that need a fresh account take a new number from newPhone.
 */
package eu.velromex.client.auth

import android.widget.TextView
import eu.velromex.client.AppStart.enterCode
import eu.velromex.client.AppStart.fragments
import eu.velromex.client.AppStart.newPhone
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.requestCode
import eu.velromex.client.AppStart.smsCode
import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.type
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.tick
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.auth.codevalidation.CodeValidationFragment
import eu.velromex.client.auth.phone.RegisterPhoneFragment
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.menu.account.delete.DeleteAccountFragment
import eu.velromex.client.main.menu.account.MyAccountFragment
import eu.velromex.client.widget.PhoneEditText
import eu.velromex.client.widget.dialog.InfoDialogFragment
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import eu.velromex.client.AppStart.user
import eu.velromex.library.widget.channelselector.ChannelSelectorBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Phone registration (a cleared number keeps its country), the code from the stand-in, and the code screen's error paths. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    /**
     * The test passes when registerNewUser returns without throwing.
     */
    @Test
    fun newUserRegistersUpToTheMainScreen() {
        registerNewUser()
    }

    @Test
    fun emptyOrMalformedPhoneIsRefusedWithItsMessage() {
        val host = AppHost().launch()
        val screen = host.waitForScreen<RegisterPhoneFragment>()
        val error = screen.requireView().findViewById<TextView>(R.id.errTv)
        // Both boxes are ticked first so that the error shown afterwards concerns only the phone
        // number.
        screen.tick(R.id.acceptTermsCondsCb)
        screen.tick(R.id.acceptPrivacyPolicyCb)
        screen.click(R.id.nextBtn)
        // Gives the click 200 ms of wall time on the main looper before the error text is read.
        host.run(200)
        assertEquals(host.app.getString(R.string.err_phone_missing), error.text.toString())
        // With two digits the field is no longer empty, so the message switches from missing to
        // format.
        screen.type(R.id.phoneEditText, "12")
        screen.click(R.id.nextBtn)
        host.run(200)
        assertEquals(host.app.getString(R.string.err_phone_format), error.text.toString())
        // A refused number must not go on to the channel selector.
        assertTrue(host.fragments().none { it is ChannelSelectorBottomSheetDialog })
    }

    @Test
    fun clearingThePhoneKeepsTheChosenCountry() {
        val host = AppHost().launch()
        val screen = host.waitForScreen<RegisterPhoneFragment>()
        val phone = screen.requireView().findViewById<PhoneEditText>(R.id.inputPhone)
        // DE has the calling code 49, which is what the picker must still report after the digit
        // is typed and cleared again.
        phone.countryCodePicker.setCountryForNameCode("DE")
        screen.type(R.id.phoneEditText, "1")
        host.run(200)
        screen.type(R.id.phoneEditText, "")
        host.run(200)
        assertEquals("49", phone.countryCodePicker.selectedCountryCode)
    }

    @Test
    fun wrongCodeIsRefusedAndAResentCodeRegisters() {
        val phone = newPhone()
        val host = AppHost().launch()
        host.requestCode(phone)
        val first = smsCode(phone)
        // Picks a code that is sure to differ from the one sent: if the sent code is 1111 the test
        // enters 2222, otherwise 1111.
        host.enterCode(if (first == "1111") "2222" else "1111")
        val dialog = host.waitForDialog<InfoDialogFragment>()
        assertTrue(texts(dialog.view).contains(host.app.getString(R.string.err_invalid_code)))
        dialog.requireView().findViewById<android.view.View>(R.id.okBtn).performClick()

        // Advances the main looper by 61 seconds of virtual time, after which the test expects the
        // resend link to be enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val resend = host.waitForScreen<CodeValidationFragment>().requireView().findViewById<TextView>(R.id.resendTv)
        assertTrue(resend.isEnabled)
        resend.performClick()
        // The link turns disabled again once the resend is taken, so waiting for that makes the
        // following smsCode call read the new code.
        assertTrue(host.waitFor { !resend.isEnabled })
        host.enterCode(smsCode(phone))
        host.waitForScreen<MyAccountFragment>()
    }

    @Test
    fun emailIsValidatedThroughTheCodeScreen() {
        val phone = newPhone()
        // Built from the last seven digits of the fresh phone so that each run uses its own
        // address.
        val email = "ana.${phone.takeLast(7)}@mail.example"
        // Sets the user up on the backend with a name and this email before the app signs in, so
        // the account screen has an email to validate.
        Backend.user(phone, "&first=Ana&last=Pop&email=$email")
        val host = AppHost().launch()
        host.requestCode(phone)
        host.enterCode(smsCode(phone))
        host.waitForScreen<MyAccountFragment>().click(R.id.validateEmailBtn)
        host.waitForScreen<CodeValidationFragment>()
        // The backend's mail log must hold this address, which shows the validation mail was sent.
        assertTrue(Backend.control("mails").contains(email))
        host.enterCode("1234")
        val dialog = host.waitForDialog<InfoDialogFragment>()
        assertTrue(texts(dialog.view).contains(host.app.getString(R.string.email_validated)))
    }

    @Test
    fun accountDeletionIsConfirmedWithTheCode() {
        val phone = newPhone()
        val host = registerNewUser(phone)
        (host.top as MainActivity).navController.navigate(R.id.toDeleteAccountFragment)
        host.waitForScreen<DeleteAccountFragment>().apply { tick(R.id.reason1); click(R.id.deleteBtn) }
        host.waitForScreen<CodeValidationFragment>()
        host.enterCode(smsCode(phone))
        val dialog = host.waitForDialog<InfoDialogFragment>()
        assertTrue(texts(dialog.view).contains(host.app.getString(R.string.delete_account_success)))
        host.run(600)
        dialog.requireView().findViewById<android.view.View>(R.id.okBtn).performClick()
        // Pressing OK after the deletion must lead back to AuthActivity.
        host.waitForActivity<AuthActivity>()
    }

    @Test
    fun reasonsTickedAfterComingBackFromTheCodeAreSent() {
        val phone = newPhone()
        val host = registerNewUser(phone)
        // Pulls the numeric userId out of the backend's JSON for this phone; the !! fails the test
        // if the field is missing.
        val userId = Regex("\"userId\"\\s*:\\s*(\\d+)").find(Backend.user(phone))!!.groupValues[1]
        val main = host.top as MainActivity
        main.navController.navigate(R.id.toDeleteAccountFragment)
        host.waitForScreen<DeleteAccountFragment>().click(R.id.deleteBtn)
        host.waitForScreen<CodeValidationFragment>()
        // Leaves the code screen without entering the code, so the first delete request, which had
        // no reason ticked, is never confirmed.
        main.onBackPressedDispatcher.onBackPressed()
        host.waitForScreen<DeleteAccountFragment>().apply { tick(R.id.reason2); click(R.id.deleteBtn) }
        host.waitForScreen<CodeValidationFragment>()
        host.enterCode(smsCode(phone))
        host.waitForDialog<InfoDialogFragment>()
        // The user record must show the reason ticked on the second visit, which proves the
        // reasons are read again when delete is pressed after coming back.
        assertTrue(Backend.control("user?user=$userId").contains("deleted: " + host.app.getString(R.string.delete_reason_2)))
    }
}
