/*
 * A no-argument callback that closes MainActivity's drawer and then navigates to the profile
 * destination.
 */
package eu.velromex.client.main

import eu.velromex.client.R

class OpenProfileAction(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.binding.drawerLayout.close()
        activity.navController.navigate(R.id.nav_profile)
    }
}
