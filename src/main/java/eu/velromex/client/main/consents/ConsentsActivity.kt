/*
 * Hosts the consent navigation graph in a full-screen activity. Back and up both step back through
 * that graph. When there is nothing left to pop, back finishes the activity with RESULT_CANCELED.
 */
package eu.velromex.client.main.consents

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import dev.chrisbanes.insetter.applyInsetter
import eu.velromex.client.R
import eu.velromex.library.utils.BaseFullScreenActivity

class ConsentsActivity : BaseFullScreenActivity() {

    override fun onApplyFullScreen() {
        super.onApplyFullScreen()
        setStatusBarAndNavigationColor(false, true)

        (findViewById(R.id.nav_host_fragment) as FragmentContainerView?)?.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consents)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // onSupportNavigateUp and onBackPressed both use this controller, so they depend on
        // onCreate having run first.
        this.navController = navController
    }

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp() || super.onSupportNavigateUp()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // navigateUp returns false only at the graph's start, so the activity cancels only when
        // back is pressed on the first screen.
        when (navController.navigateUp()) {
            true -> Unit
            false -> {
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
        }
    }
}
