/*
 * Opens the driver registration web page through a browsable view intent and then closes the
 * drawer. A failure to start the activity is logged instead of thrown, and the drawer is closed
 * after success and failure alike.
 */
package eu.velromex.client.main

import android.content.Intent
import android.net.Uri

import eu.velromex.library.system.logging.Logger

internal class OpenDriverRegistrationAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        try {
            try {
                val url = "https://app.example/register-driver.html"
                val i = Intent(Intent.ACTION_VIEW).apply {
                    // Required when starting the activity as a new task rather than inside the
                    // current one.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Data and type are set in one call because setting either one alone clears
                    // the other.
                    setDataAndType(
                        Uri.parse(url), "text/html"
                    )
                    addCategory(Intent.CATEGORY_BROWSABLE)
                }
                activity.startActivity(i)
            }catch (e: Exception) {
                Logger.e(e)
            }
        }finally {
            // Sits in finally so the drawer closes even if logging the failure throws.
            activity.binding.drawerLayout.close()
        }
    }
}
