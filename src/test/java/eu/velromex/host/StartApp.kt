/*
 * Launches the app through AppHost and, on every round of waitFor, inspects the top activity. It
 * names the screen by joining the activity class, the navigation destination's label and any
 * showing dialog's class. A name that differs from the last one, on a window that has been laid
 * out, produces numbered PNGs of the window and of the dialog. The lambda returns false on every
 * round, so it never signals that the awaited condition holds.
 */
package eu.velromex.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): runs the app the way the platform would — ClientApplication, then the
 * launcher activity — against the running backend stand-in, for `start.seconds` seconds (default 60),
 * and saves a PNG of each screen it reaches under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val dir = File("target/screens").apply { mkdirs() }
        val host = AppHost().launch()
        var last = ""
        var count = 0
        // start.seconds is read as whole seconds and turned into milliseconds. A non-numeric value
        // throws NumberFormatException.
        host.waitFor(System.getProperty("start.seconds", "60").toLong() * 1000) {
            val activity = host.top ?: return@waitFor false
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            // listOfNotNull drops a missing label or dialog, so an activity with neither is named
            // by its class alone.
            val screen = listOfNotNull(activity.javaClass.simpleName, destination(activity), dialog?.javaClass?.simpleName).joinToString("-")
            // The width check skips windows that have not been laid out, whose zero size would
            // make createBitmap throw. last is only updated after the check passes, so such a
            // screen is tried again next round.
            if (screen != last && activity.window.decorView.width > 0) {
                last = screen
                // count rises once per new screen, so the dialog image shares its screen's number,
                // as in 03-X.png and 03-X-dialog.png.
                save(activity.window.decorView, File(dir, "%02d-%s.png".format(++count, screen)))
                dialog?.window?.decorView?.let { save(it, File(dir, "%02d-%s-dialog.png".format(count, screen))) }
                println("screen: $screen")
            }
            false
        }
    }

    /**
     * Only the first NavHostFragment among the activity's top-level fragments is read. A
     * non-fragment activity, or one with no current destination, gives null.
     */
    private fun destination(activity: android.app.Activity): String? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()
            ?.firstOrNull()?.navController?.currentDestination?.label?.toString()

    private fun save(view: View, file: File) {
        // The bitmap matches the view's current size. PNG is lossless, so the quality value 100
        // has no effect.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
