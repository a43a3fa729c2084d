/*
 * Sets up the auth navigation host and, when started with EXTRA_COMPLETE_PROFILE, jumps straight
 * to the account details; up navigation goes through the graph first.
 */
package eu.velromex.client.auth

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import eu.velromex.client.R
import eu.velromex.library.utils.BaseFullScreenActivity

/**
 * Hosts the registration screens (auth graph): phone number, code, terms, privacy policy and the
 * account details of a new client.
 */
class AuthActivity : BaseFullScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // A registered client without name or e-mail goes straight to the account details.
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_COMPLETE_PROFILE, false)) {
            // Only on first creation: after a recreation the navigation host restores its own back
            // stack, and navigating again would put the screen on it twice.
            navController.navigate(R.id.toMyAccountFragment)
        }
    }

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp() || super.onSupportNavigateUp()

    companion object {
        const val EXTRA_COMPLETE_PROFILE = "extra.auth.complete_profile"
    }
}
