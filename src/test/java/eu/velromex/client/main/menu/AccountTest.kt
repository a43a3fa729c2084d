/*
 * Exercises the profile and my-account screens against the backend. It covers editing and saving
 * the name, e-mail and a cropped photo, filling the fields from a Google sign-in result, starting
 * Facebook login, the permission-denied message, logging out two ways, and refusing to delete an
 * account with a debt. openMyAccount goes through the profile screen to my account. userState
 * returns the backend's record, which the assertions search for JSON fragments. The native
 * graphics mode and the cropper shadow with its instrumented package are set for the cropping step
 * of the photo test.
 */
package eu.velromex.client.main.menu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.material.textfield.TextInputLayout
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.fragments
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.type
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.auth.AuthActivity
import eu.velromex.client.main.menu.MenuSteps.infoDialogText
import eu.velromex.client.main.menu.MenuSteps.openProfile
import eu.velromex.client.main.menu.MenuSteps.userState
import eu.velromex.client.main.menu.account.MyAccountFragment
import eu.velromex.client.main.menu.account.MyAccountViewModel
import eu.velromex.client.main.menu.account.delete.DeleteAccountFragment
import eu.velromex.client.main.menu.account.profile.ProfileFragment
import eu.velromex.client.widget.dialog.OkCancelDialogFragment
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import eu.velromex.host.ShadowCropperBitmapUtils
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.widget.image.ImagePickerDialog
import eu.velromex.library.widget.image.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Profile and my account (name, e-mail, photo, log out), delete account refused with a debt (RegistrationTest has the e-mail validation and the deletion through the code). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCropperBitmapUtils::class], instrumentedPackages = ["com.canhub.cropper"])
class AccountTest {

    /**
     * Reads the id from the client details stored at registration; the logout tests capture it
     * beforehand so they can still query that user's state afterwards.
     */
    private fun userId() = VelroMexLibrary.clientAccountInteractor.clientDetails.userId

    private fun AppHost.openMyAccount(): MyAccountFragment {
        openProfile()
        waitForScreen<ProfileFragment>().click(R.id.layout_profile)
        return waitForScreen<MyAccountFragment>()
    }

    @Test
    fun nameAndPhotoAreSavedAndAnInvalidEmailIsRefused() {
        val host = registerNewUser()
        val screen = host.openMyAccount()
        // "ana@" has no domain, so saving must leave the err_email text on the e-mail layout.
        screen.type(R.id.emailTv, "ana@")
        screen.click(R.id.saveInfoButton)
        host.run(300)
        assertEquals(host.app.getString(R.string.err_email), screen.requireView().findViewById<TextInputLayout>(R.id.email_layout).error)
        screen.type(R.id.emailTv, "ana.pop@mail.example")
        screen.type(R.id.firstnameTv, "Ioana")
        // The photo: tap the avatar, pick from the gallery, keep the crop.
        screen.requireView().findViewById<View>(R.id.avatarIv)
            .dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        host.run(500)
        // The source sheet is found by its simple class name; child 1 is the gallery choice that
        // the test taps.
        val sources = host.fragments().first { it.javaClass.simpleName == "ImageSourceBottomSheetDialog" }.requireView() as ViewGroup
        sources.getChildAt(1).performClick()
        host.run(500)
        // A blank 60 by 70 PNG in the cache directory serves as the picked picture; only its
        // existence as an image matters here.
        val photo = File(host.app.cacheDir, "face.png").apply { ImageIO.write(BufferedImage(60, 70, BufferedImage.TYPE_INT_RGB), "png", this) }
        // Answering the last outgoing intent plays the gallery's part by returning the file's Uri.
        host.answer(host.outside.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val use = host.fragments().filterIsInstance<ImagePickerDialog>().single().requireView().findViewById<View>(R.id.croppedImageUseButton)
        // The use button becomes visible only once the crop view is ready, so the test waits for
        // it before clicking.
        assertTrue(host.waitFor { use.visibility == View.VISIBLE })
        use.performClick()
        assertTrue(host.waitFor { host.fragments().none { it is ImagePickerDialog } })
        screen.click(R.id.saveInfoButton)
        val profile = host.waitForScreen<ProfileFragment>()
        // "Ioana Pop" joins the new first name with the last name set at registration.
        assertTrue(host.waitFor { profile.requireView().findViewById<TextView>(R.id.clientNameTv).text == "Ioana Pop" })
        val state = userState()
        // The saved photo URL must point into the backend's profile-pictures folder, and the
        // uploads list must show the file itself.
        assertTrue(state, state.contains("\"photoUrl\":\"https://dev-api.example:44332/upload/profile-pictures/"))
        assertTrue(Backend.control("uploads").contains("profile-pictures/eu.velromex.client/"))
    }

    @Test
    fun googleAccountFillsTheDetailsAndFacebookStartsItsLogin() {
        val host = registerNewUser()
        val screen = host.openMyAccount()
        screen.click(R.id.googleSignInButton)
        host.run(300)
        // Google's sign-in screen (another app here) answers with the account the user picked
        val account = GoogleSignInAccount::class.java.declaredConstructors.single { it.parameterCount == 12 }.apply { isAccessible = true }
            .newInstance(3, "1042", null, "ana.maria@mail.example", "Ana Maria Pop", Uri.parse("https://photos.example/ana.jpg"),
                null, System.currentTimeMillis() / 1000 + 3600, "1042", listOf(Scope("email")), "Ana Maria", "Pop-Ionescu")
        host.answer(host.outside.last(), Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account as GoogleSignInAccount))
        val fields = listOf(R.id.firstnameTv, R.id.lastnameTv, R.id.emailTv).map { screen.requireView().findViewById<TextView>(it) }
        // The first and last name fields must take the given and family names rather than the
        // split display name.
        assertTrue(host.waitFor { fields.map { it.text.toString() } == listOf("Ana Maria", "Pop-Ionescu", "ana.maria@mail.example") })
        screen.click(R.id.saveInfoButton)
        host.waitForScreen<ProfileFragment>()
        val state = userState()
        // The photo URL saved is the Google account's picture, not an uploaded file.
        assertTrue(state, listOf("\"firstName\":\"Ana Maria\"", "\"lastName\":\"Pop-Ionescu\"", "\"email\":\"ana.maria@mail.example\"",
            "\"photoUrl\":\"https://photos.example/ana.jpg\"").all { it in state })

        val again = host.openMyAccount()
        again.click(R.id.facebookLoginButton)
        // Facebook login is seen only as the FacebookActivity intent the app starts; no answer
        // comes back.
        assertTrue(host.waitFor { host.outside.lastOrNull()?.component?.className == "com.facebook.FacebookActivity" })
        // The photo picker reports a refused permission; the screen says what to allow
        ViewModelProvider(again)[MyAccountViewModel::class.java].profilePhotoListener.onPermissionDenied(ImageSource.GALLERY)
        assertTrue(host.infoDialogText().contains(host.app.getString(R.string.gallery_permission_denied)))
    }

    @Test
    fun logOutLeadsToTheAuthScreen() {
        val host = registerNewUser()
        val id = userId()
        host.openMyAccount().click(R.id.btnLogOut)
        host.waitForActivity<AuthActivity>()
        // The app sends userOffline without waiting for a reply, so the stand-in may record it a moment later
        assertTrue(host.waitFor { userState(id).contains("\"loggedIn\":false") })
    }

    @Test
    fun logOutFromTheProfileAsksFirst() {
        val host = registerNewUser()
        val id = userId()
        host.openProfile()
        host.waitForScreen<ProfileFragment>().click(R.id.layout_logout)
        host.waitForDialog<OkCancelDialogFragment>().dialog!!.findViewById<View>(R.id.okBtn).performClick()
        host.waitForActivity<AuthActivity>()
        assertTrue(host.waitFor { userState(id).contains("\"loggedIn\":false") })
    }

    @Test
    fun accountWithADebtIsNotDeleted() {
        val host = registerNewUser()
        // A debt of 12.5 is set on the backend before the deletion attempt, so the delete button
        // must be refused.
        Backend.control("debt?user=${userId()}&value=12.5")
        host.openProfile()
        host.waitForScreen<ProfileFragment>().click(R.id.layout_delete_account)
        host.waitForDialog<OkCancelDialogFragment>().dialog!!.findViewById<View>(R.id.okBtn).performClick()
        host.waitForScreen<DeleteAccountFragment>().click(R.id.deleteBtn)
        assertTrue(host.infoDialogText().contains(host.app.getString(R.string.last_payment_failed_message)))
        // The refusal keeps DeleteAccountFragment open instead of leaving the screen.
        assertTrue(host.fragments().any { it is DeleteAccountFragment })
    }
}
