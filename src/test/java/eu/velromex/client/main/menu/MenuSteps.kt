/*
 * Extension steps on AppHost that drive the main screen the way a user would. Each navigation step
 * first waits for MainActivity and closes the welcome dialog, then opens the drawer and taps an
 * entry or the header link. After every action the host runs 300 ms so the UI can settle.
 * infoDialogText reads a dialog's text from its whole window and closes it with OK, so the next
 * step starts with no dialog showing. noDialog does not count the welcome dialog.
 */
package eu.velromex.client.main.menu

import androidx.fragment.app.DialogFragment
import eu.velromex.client.AppStart.fragments
import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.R
import eu.velromex.client.main.MainActivity
import eu.velromex.client.widget.dialog.InfoDialogFragment
import eu.velromex.client.widget.dialog.WelcomeDialogFragment
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import eu.velromex.library.di.VelroMexLibrary

/** What the menu tests do as the user: open a drawer entry, read and close the dialog a screen shows. */
object MenuSteps {
    /** Opens the drawer and taps the entry [id], as the user does. */
    fun AppHost.openFromDrawer(id: Int) {
        val main = waitForActivity<MainActivity>()
        closeWelcome()
        main.binding.drawerLayout.open()
        // The drawer gets 300 ms to open before the menu action fires. performIdentifierAction
        // with flags 0 runs the item's action without a real touch.
        run(300)
        main.binding.navigationView.menu.performIdentifierAction(id, 0)
        run(300)
    }

    /** The profile opens from the drawer header's "my profile" link. */
    fun AppHost.openProfile() {
        val main = waitForActivity<MainActivity>()
        closeWelcome()
        main.binding.drawerLayout.open()
        run(300)
        // getHeaderView(0) is the first header view. If clientProfileTv is not in it, findViewById
        // returns null and the click throws.
        main.binding.navigationView.getHeaderView(0).findViewById<android.view.View>(R.id.clientProfileTv).performClick()
        run(300)
    }

    /** The welcome dialog the main screen shows first is closed, as the user does. */
    private fun AppHost.closeWelcome() {
        // Polls for up to 3000 ms for a showing welcome dialog. The result is not checked, so if
        // none appears the step goes on and the click below finds nothing to close.
        waitFor(3000) { fragments().any { it is WelcomeDialogFragment && it.dialog?.isShowing == true } }
        fragments().filterIsInstance<WelcomeDialogFragment>().forEach { it.dialog?.findViewById<android.view.View>(R.id.closeFb)?.performClick() }
        run(300)
    }

    /** The text of the info dialog now showing; its OK button closes it. */
    fun AppHost.infoDialogText(timeoutMs: Long = 20_000): String {
        val dialog = waitForDialog<InfoDialogFragment>(timeoutMs)
        // texts collects every string under the decor view, including title and buttons, and joins
        // them one per line. The OK click runs inside also, so it happens only after the text has
        // been read.
        return texts(dialog.dialog!!.window!!.decorView).joinToString("\n").also {
            dialog.dialog!!.findViewById<android.view.View>(R.id.okBtn).performClick()
            run(300)
        }
    }

    /** The stand-in's record of the signed-in client, or of the client [id]. */
    fun userState(id: Any? = VelroMexLibrary.clientAccountInteractor.clientDetails.userId) = Backend.control("user?user=$id")

    /**
     * True when no dialog fragment other than the welcome one is showing. A fragment whose dialog
     * is null or hidden does not count.
     */
    fun AppHost.noDialog() = fragments().none { it is DialogFragment && it.dialog?.isShowing == true && it !is WelcomeDialogFragment }
}
